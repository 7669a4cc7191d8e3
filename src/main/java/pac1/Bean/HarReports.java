/*
 * Builds per-page performance statistics for one test run out of the HAR files recorded by its
 * browser sessions. The constructor resolves the run folder, the debug level and the partition
 * list. harFileViewer then walks each partition's HAR folder and parses each accepted file with
 * harFileReadWrite into a HarFileInfo. computeDataForAverage folds each file into a per-page
 * HarPageDataInfo, and calculateAverages turns those sums and per-file samples into averages,
 * spread, percentiles and a size breakdown. The result is ordered by the page sequence of the
 * run's scripts when setPageSequence was called first. envName, harApiDetailArr and numHarFile are
 * shared instance state that fills up as files are read.
 */
package pac1.Bean;

import edu.umass.cs.benchlab.har.HarCookie;
import edu.umass.cs.benchlab.har.HarCustomFields;
import edu.umass.cs.benchlab.har.HarEntry;
import edu.umass.cs.benchlab.har.HarLog;
import edu.umass.cs.benchlab.har.HarPage;
import edu.umass.cs.benchlab.har.HarResponse;
import edu.umass.cs.benchlab.har.tools.HarFileReader;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.Vector;

import org.apache.commons.lang.ArrayUtils;

/**
 * Each instance is bound to one test run by its constructor. Its env name, API list and file
 * counter are not reset between calls, so they keep accumulating.
 */
public class HarReports {
   
    /**
     * Tag passed as the class argument of every Log call made here.
     */
    private static String className = "HarReports";
    /**
     * Folder names joined onto the run folder: rbu_logs is the level under which harp_files and
     * snap_shots sit when they are not directly under the run folder.
     */
    public static final String RBU_LOGS = "rbu_logs";
    public static final String HARP_FILES = "harp_files";
    public static final String SNAP_SHOTS = "snap_shots";
    public static final String REPORTS = "reports";
    /**
     * Sub-folder of the reports folder that holds one CSV per page; getAllCsvFiles lists it and
     * the dashboard import reads from it.
     */
    public static final String HAR_CSV = "harp_csv";
    /**
     * Name of an empty marker file in the reports folder; only its presence matters, as tested by
     * isCsvUploadFileExist.
     */
    public static final String CSVUPLOAD = "csvUpload";
   
    /**
     * df1 rounds to a whole number; df2 and df3 keep one and two decimals with Locale.ROOT symbols
     * so the text always uses a dot and Double.parseDouble can read it back, e.g. df2 turns 1.536
     * into "1.5".
     */
    private DecimalFormat df1 = new DecimalFormat("#");
    private DecimalFormat df2 = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.ROOT));
    private DecimalFormat df3 = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
    /**
     * Three-decimal formatter in the default locale; its output is only stored as display text,
     * never parsed back.
     */
    private DecimalFormat df = new DecimalFormat("#.###");
    /**
     * The constructor sets this to the harp_files folder and setFilePath then replaces it with the
     * run folder, without a trailing slash, which every path builder below appends to.
     */
    private String filePath = "";
    /**
     * Always ends with "/" once setFilePath ran, so names such as CSVUPLOAD and HAR_CSV are
     * appended directly.
     */
    private String reportHarFilePath = "";
    /**
     * Grows by one record for each "/api/" request in every file this instance reads; nothing here
     * clears it.
     */
    private ArrayList<HarApiInfoData> harApiDetailArr = new ArrayList<HarApiInfoData>();
    /**
     * Date pattern handed to the CSV import as its -D argument.
     */
    private String dateFormat = "yyyy-MM-dd";
    /**
     * Pattern matching the text of java.util.Date.toString(), so harFileReadWrite can parse a page
     * start date's string form back into a Date.
     */
    private final SimpleDateFormat f1 = new SimpleDateFormat("EEE MMM d HH:mm:ss zzz yyyy");
    /**
     * "NA" means not yet known; harFileViewer replaces it with the env name of the first file that
     * passes its filters.
     */
    private String envName = "NA";
    /**
     * Read once when the instance is created; all run paths are built under it.
     */
    private String workPath = Config.getWorkPath();
    /**
     * Stays null until setPageSequence runs, in which case results keep HashMap order.
     */
    private ArrayList<String> pageSequenceList = null;
    /**
     * Holds session ids when the run is partitioned, otherwise the single value -1 so the
     * partition loop still runs once.
     */
    private ArrayList<Long> arrSortedPartitionList = new ArrayList<Long>();

    //for debugging
    int debugLevel = 0;
    public boolean isScreenSize = false;
    /**
     * Incremented by harFileReadWrite after a file is fully parsed, including files that are then
     * dropped for having no entries.
     */
    int numHarFile = 0;
    /**
     * Values above zero select the per-partition folder layout in every path builder.
     */
    private int partitionMode = 0;
    /**
     * Stays -1 for the no-argument constructor, so paths built from it contain TR-1.
     */
    int testRunNum = -1;
    
    /**
     * Leaves filePath and reportHarFilePath empty and partitionMode at 0; only the stateless
     * helpers and getDataForImportedHarFile work without a run folder.
     */
    public HarReports() {
    }

    /**
     * The order matters: testRunNum must be parsed before setFilePath and setPartitionList use it.
     * A non-numeric run throws NumberFormatException out of the constructor. setFilePath also
     * creates the reports folder as a side effect.
     */
    public HarReports(String testRun) {
        testRunNum = Integer.parseInt(testRun);
        filePath = workPath + "/webapps/logs/TR" + testRun + "/harp_files/";
        calculateDebugLevel();
        setFilePath();
        setPartitionList();
    }

    public int getDebugLevel() {
        return debugLevel;
}
    
    /**
     * Runs the external script listing for this run; call it before harFileViewer, or the result
     * is not ordered by page sequence.
     */
    public void setPageSequence() {
        pageSequenceList = getListOfPagesInScriptUsedInTestRun(testRunNum + "");
    }
    
    /**
     * mkdir creates only the last folder level, so reports is made only when the TR folder already
     * exists; its result is not checked.
     */
    public void setFilePath() {
        filePath = workPath + "/webapps/logs/TR" + testRunNum;
        reportHarFilePath = filePath + "/" + HarReports.REPORTS + "/";
        File file = new File(reportHarFilePath);
        if (!file.exists()) {
            file.mkdir();
        }
    }

    public String getReportPath() {
        return reportHarFilePath;
    }
    
    /**
     * The partition type decides the layout: partitioned runs get their session list from
     * SessionReportData, and others get the -1 sentinel, which getHarFilePath ignores when the
     * mode is 0.
     */
    private void setPartitionList() {
        partitionMode = TestRunDataType.getTestRunPartitionType(testRunNum);
        if (partitionMode > 0) {
            SessionReportData obj = new SessionReportData(testRunNum);
            arrSortedPartitionList = obj.getAvailableSessionList();
            
        } else {
            arrSortedPartitionList.add(new Long(-1));
        }
        
    }
    
    /**
     * Returns the live list, so changes by a caller also change what harFileViewer walks.
     */
    public ArrayList<Long> getPartitionList() {
        return arrSortedPartitionList;
    }
    /**
     * A missing or non-numeric debuglevel value is logged and leaves debugLevel at its previous
     * value, 0 for a new instance.
     */
    public void calculateDebugLevel() {
        try {
            debugLevel = Integer.parseInt(Config.getValue("debuglevel"));
            Log.debugLogAlways(className, "calculateDebugLevel", "", "", "debugLevel - " + debugLevel);

        } catch (Exception e) {
            Log.stackTraceLog(className, "createTierDataArrayList", "", "", "Exception in debug level:", e);
        }
    }

    public ArrayList<String> getPageSequenceList() {
        return pageSequenceList;
    }

    //this method is used to collect pages used in a scripts used in test run
    public ArrayList<String> getListOfPagesInScriptUsedInTestRun(String testRun) {
        long startTime = System.currentTimeMillis();
        if (debugLevel > 0) {
            Log.debugLog(className, "getListOfPagesInScriptUsedInTestRun", "", "", "Method started. testRun = " + testRun);
        }
        ArrayList<String> pageNameArr = null;
        try {
            pageNameArr = new ArrayList<String>();
            CmdExec exec = new CmdExec();
            String argument = " -t " + testRun;
            Vector<String> vObjScriptNameList = exec.getResultByCommand("nsu_show_scripts", argument, 0, "netstorm", "root");
            // An empty output or a last line starting with "ERROR" means no scripts, and the list
            // stays empty.
            if (vObjScriptNameList.size() > 0 && !vObjScriptNameList.lastElement().startsWith("ERROR")) {
                // Starts at 1, so the first output line is never treated as a script.
                for (int i = 1; i < vObjScriptNameList.size(); i++) {
                    pageNameArr.addAll(getPageListFromScript(vObjScriptNameList.get(i).toString(), testRun));
                }
            }
        }
        catch (Exception e) {
            Log.stackTraceLog(className, "getListOfPagesInScriptUsedInTestRun", "", "", "Exception :", e);
        }
        // Only logs each page name; the list itself is unchanged.
        for (String pageName : pageNameArr) {
            if (debugLevel > 0) {
                Log.debugLog(className, "getListOfPagesInScriptUsedInTestRun", "", "", "pageName = " + pageName);
            }
        }
        long endTime = System.currentTimeMillis();
        if (debugLevel > 0) {
            Log.debugLog(className, "getListOfPagesInScriptUsedInTestRun", "", "", "total time : " + rptUtilsBean.convMilliSecToStr(endTime - startTime));
        }
        return pageNameArr;
    }

    /**
     * Expects a "|"-separated line with at least three fields. For "projA|sub1|login" it builds
     * the script name "login", the absolute name "projA/sub1/login" and the search path
     * "TR12/scripts/login/" for run 12. Fewer than three fields throw
     * ArrayIndexOutOfBoundsException, which the caller catches and logs.
     */
    private ArrayList<String> getPageListFromScript(String scriptNameArr, String testRun) throws Exception{
        if (debugLevel > 0) {
            Log.debugLog(className, "getPageListFromScript", "", "", "Method started. scriptNameArr = " + scriptNameArr);
        }
        String[] scriptArr = scriptNameArr.split("\\|");
        ArrayList<String> pageNameArr = new ArrayList<String>();
        String scriptName = scriptArr[2];
        String scriptAbsoluteName = scriptArr[0] + "/" + scriptArr[1] + "/" + scriptArr[2];
        String path = "TR" + testRun + "/" + "scripts" + "/" + scriptName + "/";
        StringBuffer sbufFlowList = new StringBuffer();
        // Looks up the flows used by the script copy stored under the run folder; the StringBuffer
        // is passed in empty.
        ScriptFlowUtils objScriptFlowUtils = new ScriptFlowUtils(path, true, sbufFlowList);
        Vector<String> vObjFlowName = objScriptFlowUtils.getFlowListUsed();
        // Same "ERROR" convention as the script list: an error on the last line yields no pages
        // for this script.
        if(vObjFlowName.size() > 0 && !vObjFlowName.lastElement().startsWith("ERROR")) {
            for(int i= 0;i < vObjFlowName.size(); i++)   {
                pageNameArr.addAll(getPageListFromFlow(scriptAbsoluteName, vObjFlowName.get(i).toString(), testRun, scriptArr[2]));
            }
        }
        return pageNameArr;
    }

    /**
     * Lists the pages of one flow inside the run's copy of the script. The result is empty when
     * the lister reports an error on its last line.
     */
    private ArrayList<String> getPageListFromFlow(String scriptNameWithProjAndsubProj, String flowName, String testRun, String scriptName) throws Exception{
        if (debugLevel > 0) {
            Log.debugLog(className, "getPageListFromFlow", "", "", "Method started. scriptNameWithProjAndsubProj = " + scriptNameWithProjAndsubProj + ", flowName = " + flowName);
        }
        ArrayList<String> pageNameArr = new ArrayList<String>();
        // The lister is built for a single flow and then asked for pages under the run-relative
        // script path.
        GetPageList objGetPageList = new GetPageList(true, flowName);
        String path = "TR" + testRun + "/" + "scripts" + "/" + scriptName + "/";
        Vector<String> vObjPageName = objGetPageList.listPages(path);
        
        if (vObjPageName.size() > 0 && !vObjPageName.lastElement().startsWith("ERROR")) {
            for(Object pageName : vObjPageName) {
                pageNameArr.add(pageName.toString());
            }
        }
        return pageNameArr;
    }

    /**
     * True only when the marker file exists in the reports folder; the file's contents are never
     * read.
     */
    public boolean isCsvUploadFileExist(){
        if(debugLevel > 0){
            Log.debugLog(className, "isCsvUploadFileExist", "", "", "Method started.");
        }
        File file = new File(reportHarFilePath + CSVUPLOAD);
        if (file.exists()) {
            return true;
        }
        return false;
    }

    /**
     * createNewFile returns false without error if the marker already exists, and the permission
     * change is then applied again. An IOException is logged and not rethrown.
     */
    public void createCsvUploadFile(){
        if(debugLevel > 0){
            Log.debugLog(className, "createCsvUploadFile", "", "", "Method started.");
        }
        try {
            File file = new File(reportHarFilePath + CSVUPLOAD);
            file.createNewFile();
            rptUtilsBean.changeFilePerm(file.getAbsolutePath(), "netstorm", "netstorm", "775");
        } catch (IOException e) {
            Log.stackTraceLog(className, "createCsvUploadFile", "", "", "Exception in debug level:", e);
        }
    }

    /**
     * Picks the HAR folder, always with a trailing slash because harFileViewer appends the file
     * name directly. Partitioned runs use run/<partition>/rbu_logs/harp_files/, for example
     * /w/webapps/logs/TR12/1001/rbu_logs/harp_files/. Unpartitioned runs prefer run/harp_files/
     * and fall back to run/rbu_logs/harp_files/.
     */
    public String getHarFilePath(String partitionName) {
        String harpFileLocation = filePath + "/" + HARP_FILES + "/";
        if (partitionMode > 0) {
            return filePath + "/" + partitionName + "/" + RBU_LOGS + "/" + HARP_FILES + "/";
        } else {
            if (new File(harpFileLocation).exists())
                return harpFileLocation;
            else
                return filePath + "/" + HarReports.RBU_LOGS + "/" + HARP_FILES + "/";
        }
    }
    
    /**
     * Reports whether the snapshot folder exists. For unpartitioned runs it tests only the
     * rbu_logs location, while getSnapShotPath prefers the top-level snap_shots folder when that
     * exists.
     */
    public boolean getSnapShotFolder(String partitionName) {
        String snapShotsFileLocation = filePath + "/" + SNAP_SHOTS + "/";
        
        String snapShotsPath = "";
        if (partitionMode > 0) {
            snapShotsPath =  filePath + "/" + partitionName + "/" + RBU_LOGS + "/" + SNAP_SHOTS + "/";
            
        } else {
            snapShotsPath =  filePath + "/" + RBU_LOGS + "/" + SNAP_SHOTS + "/";
        }
        File file = new File(snapShotsPath);
        if(file.exists())
          return true;
        else 
          return false;
    }
    
    /**
     * Same folder choice as getHarFilePath, applied to snap_shots. The existence check is made
     * only in the unpartitioned case.
     */
    public String getSnapShotPath(String partitionName) {
        String snapShotsFileLocation = filePath + "/" + SNAP_SHOTS + "/";
        
        if (partitionMode > 0) {
            return (filePath + "/" + partitionName + "/" + RBU_LOGS + "/" + SNAP_SHOTS + "/");
            
        } else {
            if (new File(snapShotsFileLocation).exists()) {
                return (snapShotsFileLocation);
            } else {
                return (filePath + "/" + RBU_LOGS + "/" + SNAP_SHOTS + "/");
            }
        }
    }
    
    /**
     * Builds a web-relative path starting with /logs/TR<run>/ rather than a disk path. The
     * unpartitioned choice between the two layouts still depends on whether the harp_files folder
     * exists on disk. harFileReadWrite passes it to the video lookup.
     */
    public String inputUrlPath(String partitionName, String fileName) {
        String harpFileLocation = filePath + "/" + HARP_FILES + "/";
        String inputUrlPath = "";
        if (partitionMode > 0) {
            inputUrlPath = "/logs/TR" + testRunNum + "/" + partitionName + "/" + RBU_LOGS + "/" + HARP_FILES + "/" + fileName;
            
        } else {
            if (new File(harpFileLocation).exists())
                inputUrlPath = "/logs/TR" + testRunNum + "/" + HARP_FILES + "/" + fileName;
            else
                inputUrlPath = "/logs/TR" + testRunNum + "/" + HarReports.RBU_LOGS + "/" + HARP_FILES + "/" + fileName;
        }
        return inputUrlPath;
    }
    /**
     * Unfiltered form: -1 for both times turns off the time filter and a null page name turns off
     * the name filter.
     */
    public LinkedHashMap<String, HarPageDataInfo> harFileViewer(String testRun, String testRunStartTime, String testRunDuration, String isImportCSV) throws Exception {
        return (harFileViewer(testRun, testRunStartTime, testRunDuration, isImportCSV, -1, -1, null));
    }
    /**
     * Reads, filters and aggregates every matching HAR file of every partition into one
     * HarPageDataInfo per page-and-host key, then averages them. isImportCSV must not be null,
     * since it is compared with equals. A failure in one file is logged and the loop moves on to
     * the next.
     */
    public LinkedHashMap<String, HarPageDataInfo> harFileViewer(String testRun, String testRunStartTime, String testRunDuration, String isImportCSV, long fromTime, long toTime, String pageName) throws Exception {
        long startTime = System.currentTimeMillis();
        if (debugLevel > 0) {
            Log.debugLog(className, "harFileViewer", "", "", "Method Called. TestRun = " + testRun + ", isImportCSV = " + isImportCSV);
        }
        HashMap<String, HarPageDataInfo> harFileInfoHash = new HashMap<String, HarPageDataInfo>();
        //Code for reading all the file from the directory
        for (int j = 0; j < arrSortedPartitionList.size(); j++) {
          // The partition id as text, "-1" for unpartitioned runs, which is stored on each
          // HarFileInfo.
          String partitionName = arrSortedPartitionList.get(j) + "";
          String harFileDirectoryPath = getHarFilePath(arrSortedPartitionList.get(j) + "");
            // Row 0 of the returned table is skipped and column 1 of each later row is read as the
            // file name; a null table means the folder could not be listed and the partition is
            // skipped.
            Object[][] gerFilesInfoObjectArr = rptUtilsBean.getListOfFilesAndDirOfSelectedDir(harFileDirectoryPath);
            if(gerFilesInfoObjectArr != null) {
                for (int i = 1; i < gerFilesInfoObjectArr.length; i++) {
                    try {

                        // Only names shaped P_...har are parsed; other files and folders in the
                        // same folder are ignored.
                        if (gerFilesInfoObjectArr[i][1].toString().startsWith("P_") && gerFilesInfoObjectArr[i][1].toString().endsWith(".har")) {
                            //Read only those files that matches the criteria. 
                            //File Name format: P_<PageName>+<BrowserName>+<Host>+<Date>+<Time>+<Index>_<PKtBlastSize>_<LSSize>_<MinBlastSize>_<ImgTagSize>_<HTMTLSize>_<CSSSize>_<JSSize>_<SwfSize>.har
                            HarFileNameComponent harFileNameComponent = new HarFileNameComponent(debugLevel, gerFilesInfoObjectArr[i][1].toString());
                            // Files sharing this key are folded into the same page record, so one
                            // page opened on two hosts gives two records.
                            String pageNameWithHostname = harFileNameComponent.getPageNameWithHost();
                            // The date and time fields of the name are read with the pattern
                            // yyyy-MM-dd+HH-mm-ss in the JVM default time zone, giving the epoch
                            // millis used by the time filter.
                            long calculatePageDateTimeInMillis = ExecutionDateTime.convertFormattedDateToMilliscond(harFileNameComponent.getDate() + "+" + harFileNameComponent.getTime(), "yyyy-MM-dd+HH-mm-ss", TimeZone.getDefault());
                            String calculatePageDateTime = new Date(calculatePageDateTimeInMillis).toString();
                            if(debugLevel > 0)
                                Log.debugLog(className, "harFileViewer", "", "", "Calculate Page Date Time = " + 
                                        calculatePageDateTime + ", PagetimeStamp = " + calculatePageDateTimeInMillis + ", pageStartTime = " + fromTime + ", pageEndTime = " + toTime);
                            // && binds tighter than ||, so the filter is off only when both bounds
                            // are -1. With fromTime -1 and toTime 5000, a file passes only if its
                            // timestamp lies between -1 and 5000.
                            if(fromTime == -1 && toTime == -1 || (calculatePageDateTimeInMillis >= fromTime && 
                                calculatePageDateTimeInMillis <= toTime)) {
                                // A suffix match on the page name, so a filter of "Home" also
                                // accepts "Shop_Home".
                                if(pageName == null || (pageName != null && harFileNameComponent.getPageName().endsWith(pageName))) {
                                if (debugLevel > 0) {
                                    Log.debugLog(className, "harFileViewer", "", "", "Har File Name with Path = " + harFileDirectoryPath + ", Page name with Host = " + pageNameWithHostname);
                                }
                                //rule out file with dummy
                                if ((!pageNameWithHostname.contains("dummy")) && (!pageNameWithHostname.contains("Dummy"))) {
                                    // Only the first accepted file sets the env name; later files
                                    // with other env names do not change it.
                                    if(getEnvName().equals("NA"))
                                        setEnvName(harFileNameComponent.getEnvName());
                                    // A null result, from a parse failure or a file with no
                                    // entries, skips the file without touching the page record.
                                    HarFileInfo harFileInfo = harFileReadWrite(harFileDirectoryPath + harFileNameComponent.getPageFileName(), pageNameWithHostname);
                                    if (harFileInfo != null) {
                                        // Overwrites any partition name harFileReadWrite derived
                                        // from the path with the loop's partition id.
                                        harFileInfo.setPartitionName(partitionName);
                                        if (debugLevel > 0) {
                                            Log.debugLog(className, "harFileViewer", "", "", "File Name = " + harFileInfo.getFileName());
                                        }
                                        // The first file for a key creates the page record, with a
                                        // new HarFileInfo passed to computeDataForAverage as the
                                        // object that holds the running sums.
                                        if (!harFileInfoHash.containsKey(pageNameWithHostname)) {
                                            HarPageDataInfo harPageDataInfo = new HarPageDataInfo();
                                            harPageDataInfo.setStrPageName(pageNameWithHostname);
                                            HashMap<String, HarFileInfo> harFileInfoMap = new HashMap<String, HarFileInfo>();
                                            harFileInfoMap.put(harFileInfo.getFileName(), harFileInfo);
                                            harPageDataInfo.setHarFileInfoMap(harFileInfoMap);
                                            harPageDataInfo.setHarFileInfo(computeDataForAverage(new HarFileInfo(), harFileInfo, harPageDataInfo));
                                            harPageDataInfo.setEnvName(getEnvName());
                                            harFileInfoHash.put(pageNameWithHostname, harPageDataInfo);
                                        } else {
                                            HarPageDataInfo harPageDataInfo = harFileInfoHash.get(pageNameWithHostname);
                                            harPageDataInfo.getHarFileInfoMap().put(harFileInfo.getFileName(), harFileInfo);
                                            // Later files add into the same sums object and append
                                            // their per-file samples.
                                            harPageDataInfo.setHarFileInfo(computeDataForAverage(harPageDataInfo.getHarFileInfo(), harFileInfo, harPageDataInfo));
                                        }
                                    }
                                }
                              } else {
                                if (debugLevel > 0)
                                    Log.debugLog(className, "harFileViewer", "", "", "Filter out har file on the basis of PageName is = " + gerFilesInfoObjectArr[i][1].toString());
                              }
                            } else {
                                if(debugLevel > 0) 
                                    Log.debugLog(className, "harFileViewer", "", "", "Filter out har file on the basis of Timestamp is = " + gerFilesInfoObjectArr[i][1].toString());
                            }
                        }
                    } catch (Exception e) {
                        Log.errorLog(className, "harFileViewer", "", "", "Method called. Exception" + e);
                        Log.stackTraceLog(className, "harFileViewer", "", "", "Method called. Exception", e);
                    }
                }
            }
        }

        //calculate average value by dividing number of entry for each page in this case !
        calculateAverages(harFileInfoHash);
        //This method call is used to feed har data into Dashbaord, This will call only when isImportCSV is yes. 
        if(isImportCSV.equals("yes")) {
            // Imports whatever CSV files already exist in the reports harp_csv folder; this method
            // does not write them.
            importDataInDashboard(testRun, testRunStartTime, testRunDuration);
        }
        long endTime = System.currentTimeMillis();
        // numHarFile is not reset, so on a reused instance the logged count includes files from
        // earlier calls.
        Log.debugLogAlways(className, "harFileViewer", "", "", "Total time to taken to read and avreage number of har files " + numHarFile + " : " + rptUtilsBean.convMilliSecToStr(endTime - startTime));
        // The ordering step can drop pages that match no sequence entry; see
        // getSortedMapOnPageSequence.
        return getSortedMapOnPageSequence(harFileInfoHash);

    }

    /**
     * Feeds each per-page CSV in reports/harp_csv into the dashboard, using the run window as the
     * import range.
     */
    public void importDataInDashboard(String testRun, String strStartTime, String strDuration) throws Exception{
        long startTime = System.currentTimeMillis();
        if(debugLevel > 0) {
            Log.debugLog(className, "importDataInDashboard", "", "", "Method started.");
        }
        String startTimeInMiliSeconds = "";
        String endTimeinMiliSeconds = "";
        // The start text is expected to hold a date part and a time part separated by two spaces;
        // they are rejoined with ":" to match MM/dd/yy:HH:mm:ss. The end is that start plus the
        // duration, in the same text form. With a null testRun, both stay empty strings.
        if (testRun != null) {
            String[] arrTemp = strStartTime.split("  ");
            String startTimeStr = arrTemp[0] + ":" + arrTemp[1];
            startTimeInMiliSeconds = startTimeStr;
            endTimeinMiliSeconds = convertIntoMiliSecWithCalender(startTimeStr, "MM/dd/yy:HH:mm:ss", strDuration);
        }
        //Store dash board code
        File [] fileName = getAllCsvFiles(filePath);
        if (fileName == null) {
            fileName = new File[0];
        }
        for(int k = 0; k < fileName.length; k++) {
            // This local filePath shadows the field inside the loop and holds the CSV's full path.
            String filePath = fileName[k].toString();
            String groupName = "PageLoadTimeStats";
            String vName = fileName[k].getName();
            // The graph vector name is the file name before ".csv", so "host1_Home.csv" becomes
            // "host1_Home"; a name without ".csv" cannot occur because of the listing filter.
            String vectorName = vName.substring(0, vName.indexOf(".csv"));
            String vDescription ="Har Report Dom Content Load Time (Sec)," + "Dom OnLoad Time (Sec)," + "Page Load Time(Sec)";
            if(debugLevel > 0){
                Log.debugLog(className, "importDataInDashboard", "", "", "Call Import Method for File Path = " + filePath + " and vector name = " + vectorName);
            }
            // The start and end passed here are formatted text, despite their variable names. The
            // end can be null if the start text failed to parse.
            importDataFromCSVFile(filePath, startTimeInMiliSeconds, testRun, groupName, vectorName, vDescription, endTimeinMiliSeconds, this.dateFormat, "1:sync");
        }
        long endTime = System.currentTimeMillis();
        if(debugLevel > 0) {
            Log.debugLog(className, "importDataInDashboard", "", "", "Total time to get avreage har files  : " + rptUtilsBean.convMilliSecToStr(endTime - startTime));
        }
    }

    /**
     * Copies pages in the order of pageSequenceList. Each key is reduced to the text after its
     * first "_" and before any "(", so "host1_Login(2)" is compared as "Login". Keys that match no
     * sequence entry are left out. A key matched by a page listed twice keeps its first position,
     * because LinkedHashMap.put on an existing key does not move it. Keys for the same page follow
     * HashMap order.
     */
    private LinkedHashMap<String, HarPageDataInfo> getSortedMapOnPageSequence(HashMap<String, HarPageDataInfo> harFileInfoHash) {
        if(debugLevel > 0) {
            Log.debugLog(className, "getSortedMapOnPageSequence", "", "", "Method called. Number of records " + harFileInfoHash.size());
        }
        //run test with used script, then get pages sequence 
        //then sort map on the basis of sequence 
        //not used script then return same map
        LinkedHashMap<String, HarPageDataInfo> map = null;
        try {
            map = new LinkedHashMap<String, HarPageDataInfo>();
        // Without a sequence the map is copied whole, so nothing is dropped.
        if (pageSequenceList == null || pageSequenceList.size() < 1) {
            map.putAll(harFileInfoHash);
            return map;
        }
            for (int i = 0; i < pageSequenceList.size(); i++) {
                String pageName = pageSequenceList.get(i);
                for(String pageNameWithHost: harFileInfoHash.keySet()) {
                    String page = pageNameWithHost.substring(pageNameWithHost.indexOf("_") + 1);
                    if(page.indexOf("(")> -1) {
                        page = page.substring(0, page.indexOf("("));
                    }
                    Log.debugLog(className, "getSortedMapOnPageSequence", "", "", "page = " + page + ", pageName = " + pageName + ", pageWithHost = " + pageNameWithHost);
                    if (page.equals(pageName)) {
                        if (harFileInfoHash.get(pageNameWithHost) != null) {
                            if (debugLevel > 0) {
                                Log.debugLog(className, "getSortedMapOnPageSequence", "", "", "Matched - page = " + page + ", pageName = " + pageName + ", pageWithHost = " + pageNameWithHost);
                            }
                            map.put(pageNameWithHost, harFileInfoHash.get(pageNameWithHost));
                        }
                    }
                }
            }
        
        }
        catch (Exception e) {
            Log.stackTraceLog(className, "getSortedMapOnPageSequence", "", "", "Exception", e);
        }
        return map;
    }

    public String getEnvName() {
        return envName;
}
    public void setEnvName( String envName) {
        this.envName = envName;
    }
    /**
     * Returns the live accumulating list, not a copy.
     */
    public ArrayList<HarApiInfoData> getHarApiDetailArr() {
        return harApiDetailArr;
    }

    public void setHarApiDetailArr(ArrayList<HarApiInfoData> harApiDetailArr) {
        this.harApiDetailArr = harApiDetailArr;
    }   
/**
 * Adds one file's metrics into the running sums in finelAvgHarFileInfoObj and appends its per-file
 * value to the sample lists in harPageDataInfo, which calculateAverages uses for spread and
 * percentiles. DOM content, onload and time-to-interact are skipped when negative, so -1 values
 * are left out. For onload values 1.2 and -1 across two files, the sum is 1.2 and the sample list
 * is [1.2]; a value of 0 is still counted.
 */
private HarFileInfo computeDataForAverage(HarFileInfo finelAvgHarFileInfoObj, HarFileInfo harFileInfo, HarPageDataInfo harPageDataInfo) {
        long startTime = System.currentTimeMillis();
   //Set DomOnloadPageTime  
        if (harFileInfo.getDomOnloadPageTime() > -1) {
            float avgOnloadPageTime = finelAvgHarFileInfoObj.getDomOnloadPageTime() + harFileInfo.getDomOnloadPageTime();
            harPageDataInfo.setArrDomLoad(harFileInfo.getDomOnloadPageTime());
            finelAvgHarFileInfoObj.setDomOnloadPageTime(avgOnloadPageTime);
        }
    //Set OnloadPageTime
        if (harFileInfo.getOnloadPageTime() > -1) {
            float avgOnloadPageTime = finelAvgHarFileInfoObj.getOnloadPageTime() + harFileInfo.getOnloadPageTime();
            harPageDataInfo.setArrOnLoad(harFileInfo.getOnloadPageTime());
            finelAvgHarFileInfoObj.setOnloadPageTime(avgOnloadPageTime);
        }
     //set time to interact
        if (harFileInfo.getTimeToInteract() > -1) {
            float avgTimeToInteractTotal = finelAvgHarFileInfoObj.getTimeToInteract() + harFileInfo.getTimeToInteract();
            harPageDataInfo.setArrTimeToInteract(harFileInfo.getTimeToInteract());
            finelAvgHarFileInfoObj.setTimeToInteract(avgTimeToInteractTotal);
            // This count is the divisor for the time-to-interact average, since only valid samples
            // reach it.
            harPageDataInfo.incCountTimeToInteract();
        }
    //set request count     
        double countBrowserCacheTotal = finelAvgHarFileInfoObj.getTotalBrowserCache() + harFileInfo.getTotalBrowserCache();
        harPageDataInfo.setArrBrowserRequest(harFileInfo.getTotalBrowserCache());
        finelAvgHarFileInfoObj.setTotalBrowserCache(countBrowserCacheTotal);

        double entryCountTotal = finelAvgHarFileInfoObj.getCountEntry() + harFileInfo.getCountEntry();
        // The sum keeps all entries but the sample keeps only server requests: a file with 30
        // entries, 8 of them from the browser cache, adds 30 to the sum and 22 to the list.
        harPageDataInfo.setArrRequest(harFileInfo.getCountEntry() - harFileInfo.getTotalBrowserCache());
        finelAvgHarFileInfoObj.setCountEntry(entryCountTotal);

        double countBrowserCacheDomContentTotal = finelAvgHarFileInfoObj.getCountBrowserCacheDomContent() + harFileInfo.getCountBrowserCacheDomContent();
       harPageDataInfo.setArrBrowserRequestDomContent(harFileInfo.getCountBrowserCacheDomContent());
       finelAvgHarFileInfoObj.setCountBrowserCacheDomContent(countBrowserCacheDomContentTotal);

        double countBrowserCacheOnLoadAvgTotal = finelAvgHarFileInfoObj.getCountBrowserCacheOnLoad() + harFileInfo.getCountBrowserCacheOnLoad();
        harPageDataInfo.setArrBrowserRequestOnLoad(harFileInfo.getCountBrowserCacheOnLoad());
        finelAvgHarFileInfoObj.setCountBrowserCacheOnLoad(countBrowserCacheOnLoadAvgTotal);

        double countEntryDomContentTotal = finelAvgHarFileInfoObj.getCountEntryDomContent() + harFileInfo.getCountEntryDomContent();
        // Same split for requests started before DOM content load: cached ones are subtracted from
        // the sample only.
        harPageDataInfo.setArrRequestDomContent(harFileInfo.getCountEntryDomContent() - harFileInfo.getCountBrowserCacheDomContent());
        finelAvgHarFileInfoObj.setCountEntryDomContent(countEntryDomContentTotal);

        double countEntryOnLoadTotal = finelAvgHarFileInfoObj.getCountEntryOnLoad() + harFileInfo.getCountEntryOnLoad();
        // And for requests started before onload.
        harPageDataInfo.setArrRequestOnLoad(harFileInfo.getCountEntryOnLoad() - harFileInfo.getCountBrowserCacheOnLoad());
        finelAvgHarFileInfoObj.setCountEntryOnLoad(countEntryOnLoadTotal);

        //Compute sum for each element, Bytes Receive and Sent
        double totalBytesReceiveTotal = finelAvgHarFileInfoObj.getTotalByteReceive() + harFileInfo.getTotalByteReceive();
        harPageDataInfo.setArrByteRecv(harFileInfo.getTotalByteReceive());
        finelAvgHarFileInfoObj.setTotalByteReceive(totalBytesReceiveTotal);

        double totalBytesSentTotal = finelAvgHarFileInfoObj.getTotalByteSend() + harFileInfo.getTotalByteSend();
        harPageDataInfo.setArrByteSend(harFileInfo.getTotalByteSend());
        finelAvgHarFileInfoObj.setTotalByteSend(totalBytesSentTotal);
        if (debugLevel > 0) {
            Log.debugLog(className, "calculateAverages = ", "", "", "harFileInfo.getTotalByteSend() = " + harFileInfo.getTotalByteSend() + ", harFileInfo.getTotalByteReceive() = " + harFileInfo.getTotalByteReceive());
        }
        //Total page Load Time
        double pageloadTimeTotal = finelAvgHarFileInfoObj.getPageLoadTime() + harFileInfo.getPageLoadTime();
        harPageDataInfo.setArrPazeLoad(harFileInfo.getPageLoadTime());
        finelAvgHarFileInfoObj.setPageLoadTime(pageloadTimeTotal);

        float startRenderTotal = finelAvgHarFileInfoObj.getStartRender() + harFileInfo.getStartRender();
        harPageDataInfo.setArrStartRender(harFileInfo.getStartRender());
        finelAvgHarFileInfoObj.setStartRender(startRenderTotal);

        float endRenderTotal = finelAvgHarFileInfoObj.getEndRender() + harFileInfo.getEndRender();
        harPageDataInfo.setArrEndRender(harFileInfo.getEndRender());
        finelAvgHarFileInfoObj.setEndRender(endRenderTotal);

        float speedIndexTotal = finelAvgHarFileInfoObj.getSpeedIndex() + harFileInfo.getSpeedIndex();
        harPageDataInfo.setArrSpeedIndex(harFileInfo.getSpeedIndex());
        finelAvgHarFileInfoObj.setSpeedIndex(speedIndexTotal);

        // The per-type counts and byte totals are summed only; no per-file samples are kept for
        // them.
        finelAvgHarFileInfoObj.setHTMLCntr(finelAvgHarFileInfoObj.getHTMLCntr() + harFileInfo.getHTMLCntr());
        finelAvgHarFileInfoObj.setHTMLNumByte((finelAvgHarFileInfoObj.getHTMLNumByte() + harFileInfo.getHTMLNumByte()));

        finelAvgHarFileInfoObj.setJSCntr(finelAvgHarFileInfoObj.getJSCntr() + harFileInfo.getJSCntr());
        finelAvgHarFileInfoObj.setJSNumByte(finelAvgHarFileInfoObj.getJSNumByte() + harFileInfo.getJSNumByte());

        finelAvgHarFileInfoObj.setCSSCntr(finelAvgHarFileInfoObj.getCSSCntr() + harFileInfo.getCSSCntr());
        finelAvgHarFileInfoObj.setCSSNumByte(finelAvgHarFileInfoObj.getCSSNumByte() + harFileInfo.getCSSNumByte());

        finelAvgHarFileInfoObj.setIMAGECntr(finelAvgHarFileInfoObj.getIMAGECntr() + harFileInfo.getIMAGECntr());
        finelAvgHarFileInfoObj.setIMAGENumByte(finelAvgHarFileInfoObj.getIMAGENumByte() + harFileInfo.getIMAGENumByte());

        finelAvgHarFileInfoObj.setOTHERCntr(finelAvgHarFileInfoObj.getOTHERCntr() + harFileInfo.getOTHERCntr());
        finelAvgHarFileInfoObj.setOTHERNumByte(finelAvgHarFileInfoObj.getOTHERNumByte() + harFileInfo.getOTHERNumByte());
        long endTime = System.currentTimeMillis();
        if (debugLevel > 0) {
            Log.debugLog(className, "computeDataForAverage", "", "", "total time to get avreage har file: " + rptUtilsBean.convMilliSecToStr(endTime - startTime));
        }
        return finelAvgHarFileInfoObj;
    }

    /**
     * Lists the .csv files in reportHarFilePath plus harp_csv. File.listFiles returns null when
     * that folder is missing or is not a folder.
     */
    private File[] getAllCsvFiles(String filePath) {

        File file = new File(reportHarFilePath + HAR_CSV);
        File[] fileName = file.listFiles(new FilenameFilter() {
            public boolean accept(File dir, String name) {
                return name.endsWith(".csv");
            }
        });
        return fileName;
    }

    /**
     * Formats in the JVM default time zone. An invalid pattern throws inside the try and the
     * method returns "".
     */
    public String convertMiliSecondToDate(long milliSeconds, String dateFormat) {
        if (debugLevel > 0) {
            Log.debugLog(className, "convertIntoMiliSecWithCalender", "", "", "milliSeconds = " + milliSeconds + ", dateFormat = " + dateFormat);
        }
        try {
            DateFormat formatter = new SimpleDateFormat(dateFormat);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(milliSeconds);
            String strTime = formatter.format(calendar.getTime());
            if (debugLevel > 0) {
                Log.debugLog(className, "convertIntoMiliSecWithCalender", "", "", "strTime = " + strTime);
            }
            return strTime;
        } catch (Exception e) {
            Log.stackTraceLog(className, "convertMiliSecondToDate", "", "", "Exception - ", e);
        }
        return "";
    }

    /**
     * Returns text, not millis: it parses strtime with the pattern, adds the duration converted by
     * convStrToMilliSec, and formats the sum back with the same pattern. Any parse failure is
     * logged and null is returned.
     */
    public String convertIntoMiliSecWithCalender(String strtime, String dataTimeFormat, String strDuration) throws Exception {
        if (debugLevel > 0) {
            Log.debugLog(className, "convertIntoMiliSecWithCalender", "", "", "strtime = " + strtime + ", dataTimeFormat = " + dataTimeFormat + ", elapsedTime = " + strDuration);
        }
        Calendar calendar;
        try {
            calendar = Calendar.getInstance();
            calendar.setTime((new SimpleDateFormat(dataTimeFormat)).parse(strtime));
            long startTimeInMilies = calendar.getTimeInMillis();
            long elaplseTimeINMilies = rptUtilsBean.convStrToMilliSec(strDuration);
            if (debugLevel > 0) {
                Log.debugLog(className, "convertIntoMiliSecWithCalender", "", "", "startTimeInMilies = " + startTimeInMilies + ", elaplseTimeINMilies = " + elaplseTimeINMilies);
            }
            return convertMiliSecondToDate(startTimeInMilies + elaplseTimeINMilies, dataTimeFormat);
        } catch (Exception e) {
            Log.errorLog(className, "convertIntoMiliSec", "", "", "Exception getting in convert time: " + strtime + " to milsec,dateformat=" + dataTimeFormat);
            return null;
        }
    }

    /**
     * Writes one CSV per page into reports/harp_csv named after the page key, holding a header and
     * one row per file. Each row has the file name's date and its time with "-" turned into ":"
     * (16-28-32 becomes 16:28:32), then DOM content, onload and page load seconds. The DOM content
     * column is filled from getDomOnloadPageTime because harFileReadWrite stores the DOM content
     * value there. FileWriter truncates an existing file.
     */
    private void createPageAvgReportSampleCsvFile(HashMap finelHashMap, String startTime) {
        long startLongTime = System.currentTimeMillis();
        if (debugLevel > 0) {
            Log.debugLog(className, "createPageAvgReportSampleCsvFile", "", "", "method called. File Path - " + filePath);
        }
        try {
            File file = new File(reportHarFilePath + HAR_CSV);
            if (!file.exists()) {
                file.mkdir();
            }
            // If the folder or any CSV cannot be given the permissions, the method returns at once
            // and the remaining pages and the sort step are skipped.
            if (!rptUtilsBean.changeFilePerm(file.getAbsolutePath(), "netstorm", "netstorm", "775")) {
                return;
            }
            Iterator it = finelHashMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry pairs = (Map.Entry) it.next();
                HarPageDataInfo harPageDataInfo = (HarPageDataInfo) pairs.getValue();
                String key = harPageDataInfo.getStrPageName();
                HashMap<String, HarFileInfo> harFileInfoMap = harPageDataInfo.getHarFileInfoMap();
                String filePath = reportHarFilePath + HAR_CSV + "/" + key + ".csv";
                File csvFile = new File(filePath);
                if (!csvFile.exists()) {
                    csvFile.createNewFile();
                }
                if (!rptUtilsBean.changeFilePerm(csvFile.getAbsolutePath(), "netstorm", "netstorm", "775")) {
                    return;
                }
                FileWriter fstream = new FileWriter(csvFile.getAbsoluteFile());
                BufferedWriter bufferedWriter1 = new BufferedWriter(fstream);
                //Adding Coulms Colums (Vectors)
                bufferedWriter1.write("Date," + "Time," + "Dom Content Load Time (Sec)," + "Dom OnLoad Time (Sec)," + "Page Load Time(Sec)" + "\n");
                Iterator harFileInfo = harFileInfoMap.entrySet().iterator();
                while (harFileInfo.hasNext()) {
                    Map.Entry harFileInfoNameVlaues = (Map.Entry) harFileInfo.next();
                    HarFileInfo harFileInfo1 = (HarFileInfo) harFileInfoNameVlaues.getValue();
                    if (debugLevel > 0) {
                        Log.debugLog(className, "createPageAvgReportSampleCsvFile", "", "", "Har File Name: " + harFileInfo1.getFileName());
                    }
                    HarFileNameComponent harFileNameComponent = new HarFileNameComponent(debugLevel, harFileInfo1.getFileName());
                    String date = harFileNameComponent.getDate();
                    String time = harFileNameComponent.getTime();
                    bufferedWriter1.write(date);
                    bufferedWriter1.write("," + time.replace("-", ":"));
                    bufferedWriter1.write("," + harFileInfo1.getDomOnloadPageTime() + ",");
                    bufferedWriter1.write(harFileInfo1.getOnloadPageTime() + ",");
                    bufferedWriter1.write(harFileInfo1.getPageLoadTime() + "");
                    bufferedWriter1.write("\n");
                }
                bufferedWriter1.close();
                fstream.close();
            }
            String absolutePath, sortCmdPath;
            CmdExec obj;
            // After every file is written, each CSV in the folder is passed to the external sort
            // tool under workPath/bin.
            File[] fileName = getAllCsvFiles(filePath);
            String workPath = Config.getWorkPath();
            sortCmdPath = workPath + "/bin/nsi_sort_file";
            for (int fileIndex = 0; fileIndex < fileName.length; fileIndex++) {
                absolutePath = fileName[fileIndex].getAbsolutePath();
                String path = "";
                // Parentheses in the path are backslash-escaped before it is passed as the
                // argument string, so a key like host1_Home(2) is sent as host1_Home\(2\).
                if (absolutePath.contains("(")) {
                    path = absolutePath.replace("(", "\\(").replace(")", "\\)");
                }
                obj = new CmdExec();
                if (path.equals("")) {
                    obj.getResultByCommand(sortCmdPath, " " + absolutePath, 1, "netstorm", "root");
                } else {
                    obj.getResultByCommand(sortCmdPath, " " + path, 1, "netstorm", "root");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        if (debugLevel > 0) {
            Log.debugLog(className, "createPageAvgReportSampleCsvFile", "", "", "total time to get avreage har file: " + rptUtilsBean.convMilliSecToStr(endTime - startLongTime));
        }
    }
    /**
     * Builds flag and value pairs for ImportCSVDataUtility. It returns Boolean false when argument
     * parsing or processing fails, with the reason written only to the debug log, and true
     * otherwise. The per-file status list it logs is a static field of the utility, so it can hold
     * entries from earlier imports.
     */
    private Object importDataFromCSVFile(String filePath, String strStartTime, String testRun, String groupName, String vectorName, String vDescription, String endTime, String dateFormat, String updateTimeFlag) {
        long startTime = System.currentTimeMillis();
        if(debugLevel > 0){
            Log.debugLog(className, "importDataFromCSVFile", "", "", "Method call csvFilePath = " + filePath + ", trStartTime = " + strStartTime + ", testRun = " + testRun + ", groupName = " + groupName + ", vectorName = " + vectorName +
                        ", graphDesc = " + vDescription +  ", trEndTime = " + endTime + ", dateFormat = " + dateFormat);
        }
        try {
            ImportCSVDataUtility importCSVDataUtility = null;
            StringBuilder errorMsg = null;
            errorMsg = new StringBuilder();
            importCSVDataUtility = new ImportCSVDataUtility();
            String arguments[] = {"-f", filePath, "-s", strStartTime, "-n", testRun, "-g", groupName, "-v",  vectorName,  "-a",  vDescription, "-e", endTime, "-D", dateFormat, "-z", updateTimeFlag};
            for (int i = 0; i < arguments.length; i++) {
                if (debugLevel > 0) {
                    Log.debugLog(className, "importDataFromCSVFile", "", "", "Args = " + arguments[i]);
                }
            }
            if (!importCSVDataUtility.parseArgumentAndProcessCSVToImport(arguments, errorMsg)) {
                if (debugLevel > 0) {
                    Log.debugLog(className, "importDataFromCSVFile", "", "", errorMsg.toString());
                }
                return false;
            }
        for (String[] arrFileName : (ArrayList<String[]>) ImportCSVDataUtility.arrImportFileStatus) {
            if (debugLevel > 0) {
                Log.debugLog(className, "importDataFromCSVFile", "", "", "File = " + arrFileName[0] + " Status = " + arrFileName[1]);
            }
        }
            return true;
        }
        catch (Exception e) {
            e.printStackTrace();
            long endTime1 = System.currentTimeMillis();
        if (debugLevel > 0) {
            Log.debugLog(className, "importDataFromCSVFile", "", "", "total time to get avreage har file: " + rptUtilsBean.convMilliSecToStr(endTime1 - startTime));
        }
        }
        return false;
    }
    
    /**
     * Turns each page's sums and samples into display values. DOM content and onload averages
     * divide by their count of valid samples, time-to-interact divides by its own count, and every
     * other average divides by the number of files for the page. That number is at least 1,
     * because a page record is created only with its first file.
     */
    private void calculateAverages(HashMap finelHashMap) {
        long startTime = System.currentTimeMillis();
        if(debugLevel > 0) {
            Log.debugLog(className, "calculateAverages", "", "", "Method called. Hash Map Size = " + finelHashMap.size());
        }
        try {

            Iterator it = finelHashMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry pairs = (Map.Entry) it.next();
                String key = (String) pairs.getKey();
                HarPageDataInfo harPageDataInfo = (HarPageDataInfo) pairs.getValue();
                HarFileInfo harFileInfo = harPageDataInfo.getHarFileInfo();
                //Get Number of har file 
                int numberOfSessionInHash = harPageDataInfo.getHarFileInfoMap().size();
                
                //Get average value fo each properties
                ArrayList<Double> arrDomLoad = harPageDataInfo.getArrDomLoad();
                ArrayList<Double> arrOnLoad = harPageDataInfo.getArrOnLoad();
                ArrayList<Double> arrRequest = harPageDataInfo.getArrRequest();
                ArrayList<Double> arrBrowserRequest = harPageDataInfo.getArrBrowserRequest();
                ArrayList<Double> arrStartRender = harPageDataInfo.getArrStartRender();
                ArrayList<Double> arrEndRender = harPageDataInfo.getArrEndRender();
                ArrayList<Double> arrSpeedIndex = harPageDataInfo.getArrSpeedIndex();
                ArrayList<Double> arrByteRecv = harPageDataInfo.getArrByteRecv();
                ArrayList<Double> arrByteSend = harPageDataInfo.getArrByteSend();
                ArrayList<Double> arrPazeLoad = harPageDataInfo.getArrPazeLoad();
                
                if(debugLevel > 1)    {
                    Log.debugLogAlways(className, "calculateAverages", "", "", "For Page name = " + key + "\n Number of har files = " + numberOfSessionInHash + ",\n Request data = " + arrRequest + ",\n Bytes Receive data = " + arrByteRecv + ",\n Bytes send data = " + arrByteSend + ",\n page load data = " + arrPazeLoad);
                }
                if(debugLevel > 0) {
                    Log.debugLog(className, "calculateAverages", "", "", "Valid Dom content Load = " + arrDomLoad.size() + " out of " + numberOfSessionInHash + ",\n " + arrDomLoad);
                }
                if(debugLevel > 0) {
                    Log.debugLog(className, "calculateAverages", "", "", "Valid Onload time = " + arrOnLoad.size() + " out of " + numberOfSessionInHash + ",\n " + arrOnLoad);
                }
                
                // The sample lists are unboxed to double arrays for MathFunctions and
                // PercentileBean.
                double domLoadAvg[] = ArrayUtils.toPrimitive(arrDomLoad.toArray(new Double[arrDomLoad.size()]));
                double onLoadAvg[] = ArrayUtils.toPrimitive(arrOnLoad.toArray(new Double[arrOnLoad.size()]));
                double requestAvg[] = ArrayUtils.toPrimitive(arrRequest.toArray(new Double[arrRequest.size()]));
                double browserRequestAvg[] = ArrayUtils.toPrimitive(arrBrowserRequest.toArray(new Double[arrBrowserRequest.size()]));
                double startRenderAvg[] = ArrayUtils.toPrimitive(arrStartRender.toArray(new Double[arrStartRender.size()]));
                double endRenderAvg[] = ArrayUtils.toPrimitive(arrEndRender.toArray(new Double[arrEndRender.size()]));
                double speedIndexAvg[] = ArrayUtils.toPrimitive(arrSpeedIndex.toArray(new Double[arrSpeedIndex.size()]));
                double byteRecvAvg[] = ArrayUtils.toPrimitive(arrByteRecv.toArray(new Double[arrByteRecv.size()]));
                double byteSendAvg[] = ArrayUtils.toPrimitive(arrByteSend.toArray(new Double[arrByteSend.size()]));
                double pageLoadAvg[] = ArrayUtils.toPrimitive(arrPazeLoad.toArray(new Double[arrPazeLoad.size()]));
                //Set StrPageName
                harPageDataInfo.setStrPageName(key);
                //Set StrAverageDOM
                if (domLoadAvg.length > 0)
                    harPageDataInfo.setStrAverageDOM(df.format(harFileInfo.getDomOnloadPageTime() / domLoadAvg.length));
                //Set StrAverageOnload
                if (onLoadAvg.length > 0)
                    harPageDataInfo.setStrAverageOnload(df.format(harFileInfo.getOnloadPageTime() / onLoadAvg.length));
                //Set StrSessionCount
                harPageDataInfo.setStrSessionCount(numberOfSessionInHash + "");
                //Set StrAverageReq
                harPageDataInfo.setStrAverageReq(df3.format(harFileInfo.getCountEntry() / (float) numberOfSessionInHash));
                //Set StrAverageReqDomContent
                harPageDataInfo.setStrAverageReqDomContent(df3.format(harFileInfo.getCountEntryDomContent() / (float) numberOfSessionInHash));
                //Set StrAverageReqOnLoad
                harPageDataInfo.setStrAverageReqOnLoad(df3.format(harFileInfo.getCountEntryOnLoad() / (float) numberOfSessionInHash));

                //Set StrBrowserAverageReq
                harPageDataInfo.setStrBrowserAverageReq(df3.format(harFileInfo.getTotalBrowserCache() / (float) numberOfSessionInHash));
                //Set StrBrowserAverageReqDomContent
                harPageDataInfo.setStrBrowserAverageReqDomContent(df3.format(harFileInfo.getCountBrowserCacheDomContent() / (float) numberOfSessionInHash));
                //Set StrBrowserAverageReqOnLoad
                harPageDataInfo.setStrBrowserAverageReqOnLoad(df3.format(harFileInfo.getCountBrowserCacheOnLoad() / (float) numberOfSessionInHash));
                //Set AverageStartRender
                harPageDataInfo.setAverageStartRender(df.format(harFileInfo.getStartRender() / (float) numberOfSessionInHash));
                //Set AverageEndRender
                harPageDataInfo.setAverageEndRender(df.format(harFileInfo.getEndRender() / (float) numberOfSessionInHash));
                //set Average Speed Index
                harPageDataInfo.setAverageSpeedIndex(df.format(harFileInfo.getSpeedIndex() / (float) numberOfSessionInHash));
                //Set StrAverageByteRec
                harPageDataInfo.setStrAverageByteRec(df3.format(harFileInfo.getTotalByteReceive() / (float) numberOfSessionInHash));
                //Set StrAverageByteSent
                harPageDataInfo.setStrAverageByteSent(df3.format(harFileInfo.getTotalByteSend() / (float) numberOfSessionInHash));
                //Set StrAveragePageLoad
                harPageDataInfo.setStrAveragePageLoad(df.format(harFileInfo.getPageLoadTime() / (float) numberOfSessionInHash));
                
                // The summed time-to-interact keeps the raw field units and is divided here by the
                // valid count and then by 1000. Samples of 9000 and 11000 give 10000 / 1000 =
                // "10".
                if(harPageDataInfo.getCountTimeToInteract() > 0) {
                    harPageDataInfo.setStrAverageTimeToInteract(df3.format(harFileInfo.getTimeToInteract() / (float) harPageDataInfo.getCountTimeToInteract() / (float) 1000));
                }
                //set har detail data 
                HarPageDetailExcelInfo harPageDetailExcelInfo = new HarPageDetailExcelInfo();
                
                // Element 0 of the returned pair goes to the Vmr setter and element 1 to the
                // StdDev setter, for each metric in turn.
                ArrayList<String> vmrTime = MathFunctions.calVarianceAndStdDev(domLoadAvg);
                harPageDetailExcelInfo.setVmrDOM(vmrTime.get(0));
                harPageDetailExcelInfo.setStdDevDOM(vmrTime.get(1));
                
                vmrTime = MathFunctions.calVarianceAndStdDev(onLoadAvg);
                harPageDetailExcelInfo.setVmrOnload(vmrTime.get(0));
                harPageDetailExcelInfo.setStdDevOnload(vmrTime.get(1));
                
                vmrTime = MathFunctions.calVarianceAndStdDev(requestAvg);
                harPageDetailExcelInfo.setVmrReq(vmrTime.get(0));
                harPageDetailExcelInfo.setStdDevReq(vmrTime.get(1));
                
                vmrTime = MathFunctions.calVarianceAndStdDev(byteRecvAvg);
                harPageDetailExcelInfo.setVmrByteRec(vmrTime.get(0));
                harPageDetailExcelInfo.setStdDevByteRec(vmrTime.get(1));
                
                vmrTime = MathFunctions.calVarianceAndStdDev(byteSendAvg);
                harPageDetailExcelInfo.setVmrByteSent(vmrTime.get(0));
                harPageDetailExcelInfo.setStdDevByteSent(vmrTime.get(1));
                
                vmrTime = MathFunctions.calVarianceAndStdDev(pageLoadAvg);
                harPageDetailExcelInfo.setVmrPageLoad(vmrTime.get(0));
                harPageDetailExcelInfo.setStdDevPageLoad(vmrTime.get(1));
                
                vmrTime = MathFunctions.calVarianceAndStdDev(browserRequestAvg);
                harPageDetailExcelInfo.setVmrBrowser(vmrTime.get(0));
                harPageDetailExcelInfo.setStdDevBrowser(vmrTime.get(1));
                
                vmrTime = MathFunctions.calVarianceAndStdDev(startRenderAvg);
                harPageDetailExcelInfo.setVmrStartRender(vmrTime.get(0));
                harPageDetailExcelInfo.setStdDevStartRender(vmrTime.get(1));
                
                vmrTime = MathFunctions.calVarianceAndStdDev(endRenderAvg);
                harPageDetailExcelInfo.setVmrEndRender(vmrTime.get(0));
                harPageDetailExcelInfo.setStdDevEndRender(vmrTime.get(1));
                
                vmrTime = MathFunctions.calVarianceAndStdDev(speedIndexAvg);
                harPageDetailExcelInfo.setVmrSpeedIndex(vmrTime.get(0));
                harPageDetailExcelInfo.setStdSpeedIndex(vmrTime.get(1));
                
                // Each percentile array is read at indexes 50, 90 and 95 as median, 90th and 95th
                // values. For browser requests, start render, end render and speed index only
                // index 95 is stored.
                PercentileBean pbDomContentLoad = new PercentileBean();
                double domLoadPercentile[] = pbDomContentLoad.getPercentile(domLoadAvg, domLoadAvg.length);
                harPageDetailExcelInfo.setMedianDOM(df.format(domLoadPercentile[50]));
                harPageDetailExcelInfo.setNinetyPercDOM(df.format(domLoadPercentile[90]));
                harPageDetailExcelInfo.setNinetyFifthPercDOM(df.format(domLoadPercentile[95]));
                
                //Onload
                domLoadPercentile = pbDomContentLoad.getPercentile(onLoadAvg, onLoadAvg.length);
                harPageDetailExcelInfo.setMedianOnLoad(df.format(domLoadPercentile[50]));
                harPageDetailExcelInfo.setNinetyPercOnLoad(df.format(domLoadPercentile[90]));
                harPageDetailExcelInfo.setNinetyFifthPercOnLoad(df.format(domLoadPercentile[95]));
                
                //Page Load Time
                domLoadPercentile = pbDomContentLoad.getPercentile(pageLoadAvg, pageLoadAvg.length);
                harPageDetailExcelInfo.setMedianPageLoad(df.format(domLoadPercentile[50]));
                harPageDetailExcelInfo.setNinetyPercPageLoad(df.format(domLoadPercentile[90]));
                harPageDetailExcelInfo.setNinetyFifthPercPageLoad(df.format(domLoadPercentile[95]));
                
                //Bytes Recv
                domLoadPercentile = pbDomContentLoad.getPercentile(byteRecvAvg, byteRecvAvg.length);
                harPageDetailExcelInfo.setMedianByteRec(df.format(domLoadPercentile[50]));
                harPageDetailExcelInfo.setNinetyPercByteRec(df.format(domLoadPercentile[90]));
                harPageDetailExcelInfo.setNinetyFifthPercByteRec(df.format(domLoadPercentile[95]));
                
                //Bytes sent
                domLoadPercentile = pbDomContentLoad.getPercentile(byteSendAvg, byteSendAvg.length);
                harPageDetailExcelInfo.setMedianByteSent(df.format(domLoadPercentile[50]));
                harPageDetailExcelInfo.setNinetyPercByteSent(df.format(domLoadPercentile[90]));
                harPageDetailExcelInfo.setNinetyFifthPercByteSent(df.format(domLoadPercentile[95]));
                
                //request
                domLoadPercentile = pbDomContentLoad.getPercentile(requestAvg, requestAvg.length);
                harPageDetailExcelInfo.setMedianAvgReq(df.format(domLoadPercentile[50]));
                harPageDetailExcelInfo.setNinetyPercAvgReq(df.format(domLoadPercentile[90]));
                harPageDetailExcelInfo.setNinetyFifthPercReq(df.format(domLoadPercentile[95]));
                
                domLoadPercentile = pbDomContentLoad.getPercentile(browserRequestAvg, browserRequestAvg.length);
                harPageDetailExcelInfo.setNinetyFifthPercbrowser(df.format(domLoadPercentile[95]));

                //start render
                domLoadPercentile = pbDomContentLoad.getPercentile(startRenderAvg, startRenderAvg.length);
                harPageDetailExcelInfo.setNinetyFifthPercStartRender(df.format(domLoadPercentile[95]));
                
                //end render
                domLoadPercentile = pbDomContentLoad.getPercentile(endRenderAvg, endRenderAvg.length);
                harPageDetailExcelInfo.setNinetyFifthPercEndRender(df.format(domLoadPercentile[95]));
                
                //speed index
                domLoadPercentile = pbDomContentLoad.getPercentile(speedIndexAvg, speedIndexAvg.length);
                harPageDetailExcelInfo.setNinetyFifthPercSpeedIndex(df.format(domLoadPercentile[95]));

                //set harPageDetailExcelInfo object to harPageDataInfo
                harPageDataInfo.setHarPageDetailExcelInfo(harPageDetailExcelInfo);

                //set size excel data
		HarPageSizeExcelInfo harpageSizeExcelInfo = new HarPageSizeExcelInfo();
                
		// Counts use integer division, so 7 HTML responses over 2 files give 3; byte sums divide
		// as doubles.
		int HTMLCntrTemp   = (harFileInfo).getHTMLCntr() / numberOfSessionInHash;
		double htmlNumByte = (harFileInfo).getHTMLNumByte() / (numberOfSessionInHash); 
		int jsCntrTemp     = (harFileInfo).getJSCntr() / numberOfSessionInHash;
		double jsNumByte   = (harFileInfo).getJSNumByte() / (numberOfSessionInHash); 
		int cssCntrTemp    = (harFileInfo).getCSSCntr() / numberOfSessionInHash;
		double cssNumByte  = (harFileInfo).getCSSNumByte() / (numberOfSessionInHash); 
		int imageCntrTemp  = (harFileInfo).getIMAGECntr() / numberOfSessionInHash;
		double imageNumByte= (harFileInfo).getIMAGENumByte() / (numberOfSessionInHash); 
		int otherCntrTemp  = (harFileInfo).getOTHERCntr() / numberOfSessionInHash;
		double otherNumByte= (harFileInfo).getOTHERNumByte() / (numberOfSessionInHash); 
		//set total count
		harpageSizeExcelInfo.setTotalCount(HTMLCntrTemp + jsCntrTemp + cssCntrTemp + imageCntrTemp + otherCntrTemp);
		//set total byte
		double totalByte = htmlNumByte + jsNumByte + cssNumByte + imageNumByte + otherNumByte;
		// The total byte text is set before the zero guard, so an all-zero page shows "0" while
		// its percentages come out as 0.
		harpageSizeExcelInfo.setTotalByte(df3.format(totalByte));
		//avoid division by zero in the percentages below
		totalByte = (totalByte == 0) ? 1 : totalByte;
		//set html number and size
		harpageSizeExcelInfo.setHTMLCount(HTMLCntrTemp);
		harpageSizeExcelInfo.setHTMLByte(df3.format(htmlNumByte));
		// Each type's share is its average bytes over the total, rounded to two decimals with a
		// dot and parsed back: 50 of 200 gives 25.0.
		harpageSizeExcelInfo.setPercHTML(Double.parseDouble(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(htmlNumByte / totalByte * 100)));
		//set js data.
		harpageSizeExcelInfo.setJSCount(jsCntrTemp);
		harpageSizeExcelInfo.setJSByte(df3.format(jsNumByte));
		harpageSizeExcelInfo.setPercJS(Double.parseDouble(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(jsNumByte / totalByte * 100)));
		//set css
		harpageSizeExcelInfo.setCSSCount(cssCntrTemp);
		harpageSizeExcelInfo.setCSSByte(df3.format(cssNumByte));
		harpageSizeExcelInfo.setPercCSS(Double.parseDouble(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(cssNumByte / totalByte * 100)));
		//set image
		harpageSizeExcelInfo.setImageCount(imageCntrTemp);
		harpageSizeExcelInfo.setImageByte(df3.format(imageNumByte));
		harpageSizeExcelInfo.setPercImage(Double.parseDouble(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(imageNumByte / totalByte * 100)));
		//set others
		harpageSizeExcelInfo.setOthersCount(otherCntrTemp);
		harpageSizeExcelInfo.setOthersByte(df3.format(otherNumByte));
		harpageSizeExcelInfo.setPercOthers(Double.parseDouble(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(otherNumByte / totalByte * 100)));
		harPageDataInfo.setHarPageSizeExcelInfo(harpageSizeExcelInfo);
                // Logged at any debug level, once per page, with the page record's string form.
                Log.debugLogAlways(className, "harFileViewer", "", "", "Setting"+ "nnnnnnnnnnn Finel Object = " + harPageDataInfo);
                
           }
            
        } catch (Exception e) {
            Log.stackTraceLog(className, "calculateAverages", "", "", "Exception :", e);
        }
        long endTime = System.currentTimeMillis();
        if(debugLevel > 0) {
            Log.debugLog(className, "calculateAverages", "", "", "Total time to get avreage har file: " + rptUtilsBean.convMilliSecToStr(endTime - startTime));
        }
    }
    
    /**
     * For a request whose URL contains "/api/", appends a record to harApiDetailArr holding the
     * page, host, URL, entry time and response content size. The host is the text before the first
     * "_" of the key and the page is the text after it, so "host1_Home" gives host "host1" and
     * page "Home". A key without "_" makes the host substring throw; the exception is logged, no
     * record is added, and null is returned.
     */
    private ArrayList<HarApiInfoData> harApiInfoData(HarEntry harEntry, String pageNameWithHost) {
        if (debugLevel > 0) {
            Log.debugLog(className, "harApiInfoData", "", "", "Method called.");
        }
        //build common variable for api information 
        try {
            long startTime = System.currentTimeMillis();
            // count is local and starts at 1 on each call, so every record carries an API count of
            // 1.
            int count = 1;
            //entry is api, getRequest href, getTime() response time, harEntry.getResponse().getContent().getSize()
            String apiURL = harEntry.getRequest().getUrl();
            if (debugLevel > 0) {
                Log.debugLog(className, "harApiInfoData", "", "", "apiURL = " + apiURL);
            }
            if (apiURL.contains("/api/")) {
                HarApiInfoData harApiInfoDataObj = new HarApiInfoData();
                harApiInfoDataObj.setPageName(pageNameWithHost.substring(pageNameWithHost.indexOf("_") + 1, pageNameWithHost.length()));
                harApiInfoDataObj.setHostName(pageNameWithHost.substring(0, pageNameWithHost.indexOf("_")));
                harApiInfoDataObj.setApiStr(apiURL);
                harApiInfoDataObj.setRespTime(harEntry.getTime());
                harApiInfoDataObj.setDataSize(harEntry.getResponse().getContent().getSize());
                harApiInfoDataObj.setApiCount(count);
                if (debugLevel > 0) {
                    Log.debugLog(className, "harApiInfoData", "", "", "Set Page Name = " + harApiInfoDataObj.getPageName() + " , Host Name = " + harApiInfoDataObj.getHostName());
                    Log.debugLog(className, "harApiInfoData", "", "", "set Avg Resp Time = " + harEntry.getTime() + ", esp Content Size = " + harEntry.getResponse().getContent().getSize() + ", API Count = " + count);
                }
                harApiDetailArr.add(harApiInfoDataObj);
                count++;
            }
            
            long endTime = System.currentTimeMillis();
            if (debugLevel > 0) {
                Log.debugLog(className, "harApiInfoData", "", "", "total time to get avreage har file: " + rptUtilsBean.convMilliSecToStr(endTime - startTime));
            }
            return harApiDetailArr;
        } catch (Exception e) {
            Log.stackTraceLog(className, "harApiInfoData", "", "", "Exception = ", e);
        }
        return null;
    }
/**
 * Parses one HAR file into a HarFileInfo holding page timings, render and time-to-interact values,
 * request counts, cache hits, bytes sent and received, a per-type size breakdown and a page load
 * time. It returns null when the file has no entries or any step throws. It also appends the
 * file's API requests to harApiDetailArr and increments numHarFile.
 */
private HarFileInfo harFileReadWrite(String filePath, String pageNameForHarFile) {

        if (debugLevel > 0) {
            Log.debugLogAlways(className, "harFileReadWrite", "", "", "Method called. filePath = " + filePath + ", pageNameForHarFile = " + pageNameForHarFile);
        }
        try {
            long startTime = System.currentTimeMillis();
            HarFileInfo harFileInfo = new HarFileInfo();
            //setting partition name
            if (partitionMode > 0) {
                // Takes the path segment right after the run folder as the partition name, so
                // .../TR12/1001/rbu_logs/harp_files/P_x.har gives "1001". The prefix is used as a
                // split pattern.
                String temp = filePath.split(workPath + "/webapps/logs/TR" + testRunNum + "/")[1].split("/")[0];
                harFileInfo.setPartitionName(temp);
            }
            File file = new File(filePath);
            HarFileReader harFileReader = new HarFileReader();
            // The file name runs from the first "P_" in the path. A path without "P_" throws here
            // and the method returns null.
            String fileName = filePath.substring(filePath.indexOf("P_"), filePath.length());
            if (fileName.equals("")) {
                Log.errorLog(className, "harFileReadWrite", "", "", "Method called. file name is blank " + filePath);
            }
            if (debugLevel > 0) {
                Log.debugLog(className, "harFileReadWrite", "", "", "Method called. file name = " + fileName);
            }

            HarLog harLog = harFileReader.readHarFile(file);
            List<HarEntry> harEntryList = harLog.getEntries().getEntries();
            // Entries are sorted by start time in place so that the gap logic below sees requests
            // in time order; a missing start date makes the sort throw and the file yields null.
            Collections.sort(harEntryList, java.util.Comparator.comparing(HarEntry::getStartedDateTime));
            try {
                // Files without browser data fall back to "-" instead of failing.
                harFileInfo.setBrowserName(harLog.getBrowser().getName());
            } catch (Exception ex) {
                //browser name is not present in the har file
                harFileInfo.setBrowserName("-");
            }
            float requestHeaderSize = 0f;
            float responseHeaderSize = 0f;
            float requestBodySize = 0f;
            float responseBodySize = 0f;
            int countEntry = 0;
            long countBrowserCache = 0;
            int countDomContent = 0, countOnload = 0;
            int countBrowserDomContent = 0, countBrowserOnLoad = 0;

            long minURLStartTime = 0;
            long maxURLEndTime = 0;
            
            double pageLoadTime = 0.0;

            // New variables to caclulate HTML, JS, CSS, IMage and Other attribute
            int HTMLCntr = 0;
            int JSCntr = 0;
            int CSSCntr = 0;
            int IMAGECntr = 0;
            int OTHERCntr = 0;

            float HTMLNumByte = 0;
            float CSSNumByte = 0;
            float JSNumByte = 0;
            float IMAGENumByte = 0;
            float OTHERNumByte = 0;

            // Gap in ms between request starts after onload that closes one load window and opens
            // the next; with the value 4000 the flag below becomes true.
            long idealTime = 4000;
            boolean considerIdealTime = false;
            if (idealTime >= 0) {
                considerIdealTime = true;
            }

            //Page Loading
            List<HarPage> harPageList = harLog.getPages().getPages();
            
            // Only the first page's start date is kept, after a round trip through its toString
            // form and f1; an empty page list throws here and the file yields null.
            Date d = f1.parse(harPageList.get(0).getStartedDateTime().toString());
            harFileInfo.setPageStartDateTime(d.getTime());
            
            // endOfPageTime becomes an absolute time only for a positive onload, e.g. a start of
            // 1000000 and onload 2500 give 1002500. For 0 or -1 it keeps that small value, so
            // every request counts as after onload in the gap test.
            long pageStartTime = harPageList.get(0).getStartedDateTime().getTime();
            long endOfPageTime = harPageList.get(0).getPageTimings().getOnLoad();
            if (endOfPageTime > 0) {
                endOfPageTime = pageStartTime + endOfPageTime;
            }
            
            long lastURLLoadTime = 0;

            //browser Cache and DOM
            long domContentOnReqTimeDiff = 0;
            long onLoadl = 0, domContentLoadl = 0;

            long idealWaitTime = 0;
            float domContentPageLoadTime = 0;
            float domOnloadPageLoadTime = 0;
            // With several pages each pass overwrites the same fields, so the last page's timings
            // and start time are the ones used for the entries below.
            for (HarPage harPage : harPageList) {
                //Time Entry look up into harEntry
                pageStartTime = harPage.getStartedDateTime().getTime();
                //DOM Content Page Load
                domContentPageLoadTime = harPage.getPageTimings().getOnContentLoad();
                // A positive value in ms is kept whole for the request counting and converted to
                // seconds, so 1850 becomes 1.85. Zero or a negative value is stored unchanged, so
                // -1 is later left out of averages. domContentLoadl then stays 0, and only
                // requests starting at or before the page start are counted as before DOM content.
                if (domContentPageLoadTime > 0.f) {
                    domContentLoadl = (long) domContentPageLoadTime;
                    harFileInfo.setOnContentLoad((long) domContentPageLoadTime);
                    domContentPageLoadTime = domContentPageLoadTime / 1000;
                }
                harFileInfo.setDomOnloadPageTime(domContentPageLoadTime);
                if (debugLevel > 0) {
                    Log.debugLogAlways(className, "harFileReadWrite", "", "", "DomOnloadPageTime = " + harFileInfo.getOnContentLoad() + "(ms), DomOnloadPageTime = " + domContentPageLoadTime + " sec(s)");
                }

                //DOM OnLOAD page LOAD
                domOnloadPageLoadTime = harPage.getPageTimings().getOnLoad();
                // Same handling for onload: seconds when positive, the raw value otherwise, and
                // onLoadl stays 0 when there is no valid onload.
                if (domOnloadPageLoadTime > 0.f) {
                    onLoadl = (long) domOnloadPageLoadTime;
                    harFileInfo.setOnloadTime((long) domOnloadPageLoadTime);
                    domOnloadPageLoadTime = domOnloadPageLoadTime / 1000;
                }
                harFileInfo.setOnloadPageTime(domOnloadPageLoadTime);
                if (debugLevel > 0) {
                    Log.debugLog(className, "harFileReadWrite", "", "", "OnloadPageTime = " + harFileInfo.getOnloadTime() + " (ms), OnloadPageTime" + domOnloadPageLoadTime + " sec(s)");
                }
                
                // Start Render and End Render 
                HarCustomFields  harCustomFieldsObj = harPage.getPageTimings().getCustomFields();
                String startRenderStr = harCustomFieldsObj.getCustomFieldValue("_cav_startRender");
                String endRenderStr = harCustomFieldsObj.getCustomFieldValue("_cav_endRender");
                String timeToInteractStr = harCustomFieldsObj.getCustomFieldValue("_tti");
                
                // custom fields map is private in HarCustomFields, read it by reflection
                Map<String, String>  customFields = null;
                // If the library no longer has this private field, the exception reaches the outer
                // catch and the whole file yields null.
                Field pageLevelCustomFields = harCustomFieldsObj.getClass().getDeclaredField("customFields");
                pageLevelCustomFields.setAccessible(true);
                customFields = (Map<String, String>) pageLevelCustomFields.get(harCustomFieldsObj);
                // Keeps only fields prefixed "_tti_", converted from ms to seconds by
                // getPatternCustomFields.
                harFileInfo.setPatternCustomFieldsMap(getPatternCustomFields(customFields, "_tti_"));
                try {
                    // Kept in raw units; calculateAverages divides by 1000. A missing value makes
                    // parseFloat throw, so the value becomes -1 and is left out of the average.
                    harFileInfo.setTimeToInteract(Float.parseFloat(timeToInteractStr));
                } catch (Exception ex) {
                    harFileInfo.setTimeToInteract(-1);
                }
                
                // Converted from ms to seconds; null or "NA" leaves the previous value, and a
                // negative result is clamped to 0 just below.
                if (startRenderStr != null && !startRenderStr.equals("NA")) {
                    harFileInfo.setStartRender(Float.parseFloat(startRenderStr) / 1000);
                }

                if (harFileInfo.getStartRender() < 0) {
                    harFileInfo.setStartRender(0);
                }

                if (endRenderStr != null && !endRenderStr.equals("NA")) {
                    harFileInfo.setEndRender(Float.parseFloat(endRenderStr) / 1000);
                }
                if (harFileInfo.getEndRender() < 0) {
                    harFileInfo.setEndRender(0);
                }
            } // end of for (HarPage harPage : harPageList) {
        for (HarEntry harEntry : harEntryList) {
            HarResponse response = harEntry.getResponse();
            int statusCode = response.getStatus();
            // Captures the first value of the cookie with the checked name, skipping redirect
            // (301, 302, 307) and auth challenge (401, 407) responses. Once a value is set, later
            // entries skip the scan.
            if (harFileInfo.getCookiesCavNV() == null) {
                if (statusCode != 301 && statusCode != 302 && statusCode != 307 && statusCode != 401 && statusCode != 407) {
                    List<HarCookie> cookies = response.getCookies().getCookies();
                    for (int i = 0; i < cookies.size(); i++) {
                        if (harFileInfo.getCookiesCavNV() == null && cookies.get(i).getName().equals("CavNV")) {
                            harFileInfo.setCookiesCavNV(cookies.get(i).getValue());
                            Log.debugLog(className, "", "", "", "Set CavNV Value is " + harFileInfo.getCookiesCavNV());
                        }
                    }
                }
            }
                HarCustomFields objHarCustomFields = harEntry.getCustomFields();
                String cacheProvider = objHarCustomFields.getCustomFieldValue("_cav_cache_provider");
                String cacheState = objHarCustomFields.getCustomFieldValue(HarCavCustomFields.CAV_CACHE_STATE);
                boolean isReqToServer = true;
                // Only a browser-provider entry with a cache state not starting with "hit-304"
                // counts as served from cache. A hit-304 is a revalidation with the server and
                // counts as a request. A browser provider with no state also counts as a request.
                if (cacheProvider != null && cacheProvider.toLowerCase().equals("browser")) {
                    if (cacheState != null && !(cacheState.toLowerCase().startsWith("hit-304"))) {
                        isReqToServer = false;
                        countBrowserCache++;
                        long networkReqTime = harEntry.getStartedDateTime().getTime();
                        // Cached entries are split by whether they start within the DOM content or
                        // onload offset from pageStartTime.
                        domContentOnReqTimeDiff = networkReqTime - pageStartTime;
                        if (domContentOnReqTimeDiff <= domContentLoadl) {
                            countBrowserDomContent++;
                        }
                        if (domContentOnReqTimeDiff <= onLoadl) {
                            countBrowserOnLoad++;
                        }
                    }
                }
                // Only server requests add to byte totals. Received bytes later use only response
                // body sizes, with negative sizes counted as 0; sent bytes use request headers
                // plus request body.
                if (isReqToServer) {
                    //Compute sum for each element, Bytes Receive and Sent
                    requestHeaderSize += harEntry.getRequest().getHeadersSize();
                    responseHeaderSize += harEntry.getResponse().getHeadersSize();
                    requestBodySize += harEntry.getRequest().getBodySize();
                    responseBodySize += Math.max(0, harEntry.getResponse().getBodySize());
                }

                // Classification takes the first suffix or prefix that matches: html, css,
                // javascript, then image, else other, on the MIME type before any ";" parameters.
                String baseMimeType = harEntry.getResponse().getContent().getMimeType().split(";")[0].trim();
                if (baseMimeType.endsWith("html")) {
                    HTMLCntr++;
                    // A negative body size, which HAR uses for unknown, adds 0 to the HTML total;
                    // the other types add its absolute value.
                    HTMLNumByte += Math.max(0, harEntry.getResponse().getBodySize());
                } else if (baseMimeType.endsWith("css")) {
                    CSSCntr++;
                    CSSNumByte += Math.abs(harEntry.getResponse().getBodySize());
                } else if (baseMimeType.endsWith("javascript")) {
                    JSCntr++;
                    JSNumByte += Math.abs(harEntry.getResponse().getBodySize());
                } else if (baseMimeType.startsWith("image")) {
                    IMAGECntr++;
                    IMAGENumByte += Math.abs(harEntry.getResponse().getBodySize());
                } else {
                    OTHERCntr++;
                    OTHERNumByte += Math.abs(harEntry.getResponse().getBodySize());
                }

                /*
                 * Calculate Page Load Time - Min of all request start time and Max of all request end time
                 */
                long urlStartTime = harEntry.getStartedDateTime().getTime();
                // The end of a request is its start plus its total time in ms.
                long urlEndTime = harEntry.getStartedDateTime().getTime() + harEntry.getTime();

                //Logic to calculate domContentCount and OnLoadCount
                long reqTimeDiff = urlStartTime - pageStartTime;
                if (reqTimeDiff <= domContentLoadl) {
                    countDomContent++;
                }
                if (reqTimeDiff <= onLoadl) {
                    countOnload++;
                }

                //a request after onload that starts after an ideal gap closes the current load window
                boolean idealTimeReached = false;
                if (considerIdealTime) {
                    // The gap is measured from the previous request's start, not its end. On the
                    // first entry lastURLLoadTime is 0, so the test passes whenever that entry
                    // starts after endOfPageTime, but both window bounds are still 0 and nothing
                    // is added.
                    idealTimeReached = urlStartTime > endOfPageTime && (urlStartTime - lastURLLoadTime) >= idealTime;
                }
                if (idealTimeReached) {
                    // Closes the window: with requests from 0 to 3200 ms, onload at 2500 and a
                    // next request at 8000 ending at 8500, this adds 3200. The new window then
                    // spans 500, giving 3700 in total.
                    idealWaitTime += (maxURLEndTime - minURLStartTime);
                    maxURLEndTime = 0;
                    minURLStartTime = 0;
                }

                // 0 marks an empty window, which holds because real start times are epoch millis.
                if (minURLStartTime == 0 || minURLStartTime > urlStartTime) {
                    minURLStartTime = urlStartTime;
                }
                if (maxURLEndTime < urlEndTime) {
                    maxURLEndTime = urlEndTime;

                }
                lastURLLoadTime = urlStartTime;
                countEntry++;

                //Feeding Data for Navigation API arrayList
                harApiInfoData(harEntry, pageNameForHarFile);
            }

            // The sum of all closed windows plus the open one, in ms.
            long siteToSiteLoadTime = idealWaitTime + (maxURLEndTime - minURLStartTime);

        if (debugLevel > 0) {
            Log.debugLog(className, "harFileReadWrite", "", "", "Method called. minURLStartTime = " + minURLStartTime + "maxURLEndTime" + maxURLEndTime);
        }
        harFileInfo.setFileName(fileName);
        // Formatting a whole count with "#" leaves it unchanged, so this is the entry count as a
        // long.
        harFileInfo.setCountEntry(Long.parseLong(df1.format(countEntry)));
        
        HarVideoClipUtility objHarVideoClipUtility = new HarVideoClipUtility(debugLevel,String.valueOf(testRunNum));
        // The speed index comes from the recorded video found through the web-relative path of
        // this HAR file.
        harFileInfo.setSpeedIndex(objHarVideoClipUtility.getClipSpeedIndexByVideoFile(inputUrlPath(harFileInfo.getPartitionName(), harFileInfo.getFileName())));

        harFileInfo.setCountEntryDomContent(countDomContent);
        harFileInfo.setCountEntryOnLoad(countOnload);
        harFileInfo.setCountBrowserCacheDomContent(countBrowserDomContent);
        harFileInfo.setCountBrowserCacheOnLoad(countBrowserOnLoad);
        harFileInfo.setTotalBrowserCache(countBrowserCache);
        float requestBodyNHeaderSize = requestHeaderSize + requestBodySize;

        // Sent size in KB: 1536 bytes of headers and body give 1.5.
        requestBodyNHeaderSize = requestBodyNHeaderSize / 1024;

        // Received KB are rounded to one decimal, so 153600 bytes give 150.
        harFileInfo.setTotalByteReceive(Double.parseDouble(df2.format(responseBodySize / 1024)));
        harFileInfo.setTotalByteSend(Double.parseDouble(df2.format(requestBodyNHeaderSize)));
        pageLoadTime = siteToSiteLoadTime;
        // A negative span is clamped to 0; otherwise ms become seconds with two decimals, so 3700
        // gives 3.7.
        if (pageLoadTime < 0) {
            harFileInfo.setPageLoadTime(0);
        } else {
            harFileInfo.setPageLoadTime(Double.parseDouble(df3.format(pageLoadTime / 1000)));
        }

        int HTMLANDJSANDCSSANDIMAGEANDOTHERCNTR = HTMLCntr + CSSCntr + JSCntr + IMAGECntr + OTHERCntr;
        double HTMLANDJSANDCSSANDIMAGEANDOTHERNUMBYTE = HTMLNumByte + CSSNumByte + JSNumByte + IMAGENumByte + OTHERNumByte;

        harFileInfo.setTotalCntr(HTMLANDJSANDCSSANDIMAGEANDOTHERCNTR);
        // The total is stored in KB, but the percentages below use raw bytes.
        harFileInfo.setTotalNumByte(Double.parseDouble(df2.format(HTMLANDJSANDCSSANDIMAGEANDOTHERNUMBYTE / 1024)));

        // With no bytes at all the divisor becomes 1, so every share is 0 instead of NaN.
        HTMLANDJSANDCSSANDIMAGEANDOTHERNUMBYTE = (HTMLANDJSANDCSSANDIMAGEANDOTHERNUMBYTE == 0) ? 1 : HTMLANDJSANDCSSANDIMAGEANDOTHERNUMBYTE;

        harFileInfo.setHTMLCntr(HTMLCntr);
        harFileInfo.setHTMLNumByte(Double.parseDouble(df2.format(HTMLNumByte / 1024)));
        // HTML share of all bytes, e.g. 51200 of 204800 gives 25.0; the same rule is used for each
        // type below.
        harFileInfo.setHTMLPercent(Double.parseDouble(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(HTMLNumByte / (HTMLANDJSANDCSSANDIMAGEANDOTHERNUMBYTE) * 100)));

        harFileInfo.setJSCntr(JSCntr);
        harFileInfo.setJSNumByte(Double.parseDouble(df2.format(JSNumByte / 1024)));
        harFileInfo.setJSPercent(Double.parseDouble(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(JSNumByte / (HTMLANDJSANDCSSANDIMAGEANDOTHERNUMBYTE) * 100)));

        harFileInfo.setCSSCntr(CSSCntr);
        harFileInfo.setCSSNumByte(Double.parseDouble(df2.format(CSSNumByte / 1024)));
        harFileInfo.setCSSPercent(Double.parseDouble(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(CSSNumByte / (HTMLANDJSANDCSSANDIMAGEANDOTHERNUMBYTE) * 100)));

        harFileInfo.setIMAGECntr(IMAGECntr);
        harFileInfo.setIMAGENumByte(Double.parseDouble(df2.format(IMAGENumByte / 1024)));
        harFileInfo.setIMAGEPercent(Double.parseDouble(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(IMAGENumByte / (HTMLANDJSANDCSSANDIMAGEANDOTHERNUMBYTE) * 100)));

        harFileInfo.setOTHERCntr(OTHERCntr);
        harFileInfo.setOTHERNumByte(Double.parseDouble(df2.format(OTHERNumByte / 1024)));
        harFileInfo.setOTHERPercent(Double.parseDouble(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(OTHERNumByte / (HTMLANDJSANDCSSANDIMAGEANDOTHERNUMBYTE) * 100)));
        long endTime = System.currentTimeMillis();
        if (debugLevel > 0) {
            Log.debugLog(className, "harFileReadWrite", "", "", "Total time to get avreage har file: " + rptUtilsBean.convMilliSecToStr(endTime - startTime));
        }
        // Counted before the empty check, so a file with no entries still increments the counter.
        numHarFile++;
        // A file with no entries yields null, which harFileViewer and getDataForImportedHarFile
        // treat as no data.
        return (harFileInfo.getCountEntry() == 0) ? null : harFileInfo;
    } catch (Exception e) {
        Log.stackTraceLog(className, "harFileReadWrite", "", "", "Due to " + filePath + "\nException = ", e);
    }
    return null;
}
    
    /**
     * Returns a new map holding each field whose key starts with the prefix, with its value read
     * as ms and written as seconds text: "_tti_search" = "2500" gives "2.5". A value that does not
     * parse is logged and left out. A null input map is logged and an empty map is returned.
     */
    public HashMap<String, String> getPatternCustomFields(Map<String, String> customFields, String patternName) {
        HashMap<String, String> customFieldsMap = null;
        try {
            customFieldsMap = new HashMap();
            for (Map.Entry<String, String> entry : customFields.entrySet()) {
                try {
                    if (entry.getKey().startsWith(patternName)) {
                        customFieldsMap.put(entry.getKey(), (Double.parseDouble(entry.getValue()) / 1000) + "");
                    }
                } catch (Exception ex) {
                    Log.stackTraceLog(className, "getPatternCustomFields", "", "", "Exception Inner = ", ex);
                }
            }
        } catch(Exception e) {
            Log.stackTraceLog(className, "getPatternCustomFields", "", "", "Exception Outer = ", e);
        }
        return customFieldsMap;
    }

    /**
     * Reads one file outside the run scan, keyed by the page and host parsed from its bare name.
     * harFileReadWrite catches its own errors, so failures arrive as null. On an instance from the
     * no-argument constructor, no partition is read from the path and the video lookup path uses
     * run -1.
     */
    public HarFileInfo getDataForImportedHarFile(String fileName, String filePath) throws Exception {
        if (debugLevel > 0) {
            Log.debugLog(className, "getDataForImportedHarFile", "", "", "Method started. File Name with Path = " + filePath);
        }
        String pageNameWithHostname = new HarFileNameComponent(debugLevel, fileName).getPageNameWithHost();
        try {
            HarFileInfo harFileInfo = harFileReadWrite(filePath, pageNameWithHostname);
            return harFileInfo;
        } catch (Exception e) {
            Log.stackTraceLog(className, "getDataForImportedHarFile", "", "", "Due to " + filePath + "\nException = ", e);
        }
        return null;
    }
    
    /**
     * Returns the "_tti_info" field of the first page as text. A missing field, an unreadable file
     * or no pages are logged and yield "".
     */
    public String getTTIInfo(String harFileNameWithPath) {
        String ttiInfo = "";
        if (debugLevel > 0)
            Log.debugLog(className, "getTTIInfo", "", "", "harfile Name With Path " + harFileNameWithPath);
        try {
            HarFileReader harFileReader = new HarFileReader();
            HarLog harLog = harFileReader.readHarFile(new File(harFileNameWithPath));
        
            List<HarPage> harPageList = harLog.getPages().getPages();
            ttiInfo = harPageList.get(0).getPageTimings().getCustomFields().getCustomFieldValue("_tti_info").toString();
        } catch(Exception e) {
            Log.errorLog(className, "getTTIInfo", "", "", "Exception "+ e);
        }
        return ttiInfo;        
    }
    /**
     * Manual check that parses one sample file for a fixed run; creating the instance reads the
     * config and may create that run's reports folder.
     */
    public static void main(String args[]) {
        HarReports reader = new HarReports("1186");

        try {
            reader.harFileReadWrite("/home/user/work/logs/TR1186/rbu_logs/harp_files/P_Shop_Home+ghostery+www.shop.example+2015-02-23+16-28-32+0_0_0_0_0_0_0_0_0.har", "Shop_Home");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
