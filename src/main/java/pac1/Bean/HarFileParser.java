/*
 * Builds one averaged HAR file out of several HAR captures of the same page. The public entry
 * points take either comma-separated file names under a test run's log directory or page names,
 * which are matched against HAR file names in every partition folder and optionally filtered by
 * the timestamp in each name; every path ends in getAvegDataOfHarFiles. That method reads each
 * file, merges entries keyed on method, URL, status, a cache-provider custom field and MIME type,
 * and carries running sums and per-field counts in HarDetailInfo records. It then divides the sums
 * by those counts and writes the result, using a fresh read of the first readable file as the
 * template. The output name comes from AGG_HAR_FILE_PATH, customFileName and an index, so
 * setCustomFileName must be called before a generation method for the new name to take effect.
 */
package pac1.Bean;

import edu.umass.cs.benchlab.har.HarEntry;
import edu.umass.cs.benchlab.har.HarEntryTimings;
import edu.umass.cs.benchlab.har.HarLog;
import edu.umass.cs.benchlab.har.HarPage;
import edu.umass.cs.benchlab.har.HarRequest;
import edu.umass.cs.benchlab.har.HarResponse;
import edu.umass.cs.benchlab.har.tools.HarFileReader;
import edu.umass.cs.benchlab.har.tools.HarFileWriter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Apart from the fields below, no state survives between aggregation calls, so one instance can
 * write several aggregate files one after another.
 */
public class HarFileParser 
{
    	/**
    	 * Tag passed as the first argument of every Log call in this class.
    	 */
    	private String className = "HarFileParser";
    	/**
    	 * Output directory; file names are appended to it directly, so it has to end with a
    	 * separator.
    	 */
    	private String AGG_HAR_FILE_PATH = "";
	private final SimpleDateFormat dateFormat = new SimpleDateFormat("EEE MMM d HH:mm:ss zzz yyyy");
	/**
	 * Read by generateAggregateHarFileForPages(String[]) to build input paths; it stays "-1" when
	 * the no-argument constructor is used.
	 */
	private String testRunNum = "-1";
	private String username = "";
    /**
     * Thresholds used below: above 0 logs progress, above 1 logs file lists, above 2 logs every
     * request URL of the first file.
     */
    private int debugLevel = 0;
    /**
     * Only the two-argument constructor creates this object, and generateAggregateHarFileForPage
     * needs it for the partition list and folder paths.
     */
    HarReports harReportsObj;
    /**
     * Base name of the output file, written as customFileName.har or as customFileName_N.har when
     * an index is given.
     */
    private String customFileName = "aggregateHar";
    
	/**
	 * Leaves harReportsObj null, debugLevel 0, testRunNum "-1" and username empty, and points
	 * output at a fixed local directory, so only the comma-list entry points can be used with it.
	 */
	public HarFileParser()
    {
    	AGG_HAR_FILE_PATH  = "C:\\Users\\user1\\Desktop\\TR3732\\TR3732\\harp_files\\";
    }
    
    /**
     * Takes the debug level from HarReports and derives the output directory from the run number,
     * e.g. run "42" gives the work path plus "/webapps/logs/TR42/reports/harp_csv/".
     */
    public HarFileParser(String testRunNum, String username)
    {	
        this.testRunNum = testRunNum;
        this.username = username;
        harReportsObj = new HarReports(testRunNum);  
        debugLevel = harReportsObj.getDebugLevel();
	AGG_HAR_FILE_PATH  = Config.getWorkPath() + "/webapps/logs/TR" + testRunNum + "/" + "reports" + "/" + "harp_csv" + "/";
    }

    /**
     * Affects only files written after this call, because the name is read when the output path is
     * built.
     */
    public void setCustomFileName(String customName)
    {
        this.customFileName = customName;
    }

    /**
     * The int parameter shadows the testRunNum field, so the path uses the argument. With
     * "a.har,b.har" and run 7 the inputs become work path + "/webapps/logs/TR7/a.har" and
     * ".../TR7/b.har". Index 0 means the unindexed output name, and any exception is only logged.
     */
    public void getAvgDataOfHarFiles(String harfilesList, int testRunNum)
    {
        try
        {
            if(debugLevel > 1)
            {
                Log.debugLog(className, "getAvgDataOfHarFiles", "", "", "harfilesList for aggregate = "+ harfilesList);
            }

            // Names are not trimmed, so a space after a comma becomes part of the file name.
            String[] file = harfilesList.split(",");
            String harPath = Config.getWorkPath() + "/webapps/logs/TR" + testRunNum + "/";
            String[] harFilesArray = new String[file.length];

            for(int i=0; i < file.length; i++)
            {
                harFilesArray[i] = harPath + file[i];
            }

            getAvegDataOfHarFiles(harFilesArray, null, 0);
        }
        catch(Exception e)
        {
            Log.errorLog(className,"","","","Exception "+e);
        }
    }

	/**
	 * Requires at least one path, since harfiles[0] is used for the page name and for the fallback
	 * output. The method returns nothing; its result is the file written at the end, and any
	 * exception is logged with a stack trace.
	 */
	public void getAvegDataOfHarFiles(String[] harfiles, HashMap urlRespSizeMap, int aggIndex)
	{	
            if(debugLevel > 0)
            {
                Log.debugLogAlways(className, "getAvegDataOfHarFiles", "", "", "Method called, for Index = "+ aggIndex);
            }
            
            if(debugLevel > 0)
            {
                Log.debugLogAlways(className, "getAvegDataOfHarFiles", "", "", "Method called, Total No. of Har files for aggregate = "+ harfiles.length);
            }

            try
            {
                long beginTime = System.currentTimeMillis();	
                // Only text after the last "/" is taken, so a path using backslashes would be
                // passed through whole.
                String fileName = harfiles[0].substring(harfiles[0].lastIndexOf("/") +1);
                HarFileNameComponent pageObj = new HarFileNameComponent(debugLevel, fileName);
                String pageName = pageObj.getPageNameWithHost(); 

                if(debugLevel > 0)
                {
                    Log.debugLog(className, "getAvegDataOfHarFiles", "", "", "Page Name =  "+ pageName);
                }

                // Insertion order is kept, so output entries follow the first file's order,
                // followed by URLs first seen in later files.
                LinkedHashMap<String, HarDetailInfo> uniqueHarEntries = new LinkedHashMap<String,HarDetailInfo>();
                HarEntry uniqueHarEntry = null;
                HarDetailInfo harDetailInfo = null;
                int countDomContentload = 0;
                long totalOnContentLoadTime=0;
                int countOnload = 0;
                long totalOnLoadTime=0;
                // Counts every path tried, including skipped ones, so it can be compared with
                // missingHarFiles after the loop.
                int FirstCount = 0;
                // Start of the most recently read page of the current file; entry start times are
                // stored as offsets from it.
                long pageStartDateTime = 0;
                // Start of the first page of the first readable file, the base that averaged
                // offsets are added back onto.
                long pageStartTimeFirst = 0;
                // Stays "-1" if the first path is skipped; when the first file has several pages,
                // the last page's id wins.
                String uniqueIdfirstPage = "-1";
                HarFileReader harFileReader = new HarFileReader();
                // Template for the output; it stays null while no file with pages has been read.
                HarLog harLog = null;
                // Counts files skipped because they are absent or have no pages.
                int missingHarFiles = 0;

                for ( int i=0; i < harfiles.length; i++)
                {	
                    // Incremented before the checks so that skipped files are counted too.
                    ++FirstCount;
                    File harFile = new File(harfiles[i]);

                    if(!harFile.exists())
                    {
                        ++missingHarFiles ;
                        Log.errorLog(className, "getAvegDataOfHarFiles", "", "", "Harfile name doesn't exist "+harfiles[i]);
                        continue;
                    }

                    HarLog harLogFile = harFileReader.readHarFile(harFile);
                    List<HarEntry> entries = harLogFile.getEntries().getEntries();
                    List<HarPage> page = harLogFile.getPages().getPages();

                    // A file with entries but no pages is skipped completely, and its entries are
                    // not merged.
                    if(page.size()==0)
                    {
                        missingHarFiles++;
                        Log.debugLog(className, "getAvegDataOfHarFiles", "", "", "Har doesn't exist data "+harfiles[i]);
                        continue;
                    }

                    for (HarPage pageObjectFile : page)
                    {
                        // With several pages in one file, the last page's start is the base for
                        // all entries of that file.
                        pageStartDateTime = pageObjectFile.getStartedDateTime().getTime();	

                        if (harLog == null) 
                        {
                            // Parsing the file a second time gives a template whose objects are
                            // separate from harLogFile, whose entries go into the map and are
                            // modified while later files merge.
                            harLog = harFileReader.readHarFile(harFile);
                            pageStartTimeFirst = pageStartDateTime;
                        }

                        // if content load time is -1(which is not available) then don't add it.
                        if(pageObjectFile.getPageTimings().getOnContentLoad() > 0)
                        {
                            totalOnContentLoadTime = totalOnContentLoadTime + pageObjectFile.getPageTimings().getOnContentLoad();
                            ++countDomContentload;
                        }

                        // if onload time is -1(which is not available) then don't add it.
                        if(pageObjectFile.getPageTimings().getOnLoad() > 0)
                        {
                            totalOnLoadTime =  totalOnLoadTime + pageObjectFile.getPageTimings().getOnLoad();
                            ++countOnload;
                        }

                        // Only the first path can provide the shared page id.
                        if( i == 0)
                        {
                            uniqueIdfirstPage = pageObjectFile.getId();
                        }
                    }

                    // If the first path was skipped, this seeding branch never runs, and every
                    // entry of later files enters the map through the else branch below instead.
                    if(i == 0)
                    {
                        for( int j=0;j< entries.size(); j++)	
                        {
                            harDetailInfo = new HarDetailInfo();
                            uniqueHarEntry = entries.get(j);
                            HarRequest harRequest = uniqueHarEntry.getRequest();

                            if(debugLevel > 2)
                            {
                                Log.debugLogAlways(className,"getAvegDataOfHarFiles","","","method called. harRequest.getUrl() =  "+harRequest.getUrl());
                            }

                            // Offset in milliseconds from the page start; later files add their
                            // own offsets to it for averaging.
                            harDetailInfo.setStartDateTime(uniqueHarEntry.getStartedDateTime().getTime() - pageStartDateTime);
                            // Every aggregated entry is made to refer to one page id so the output
                            // describes a single page.
                            uniqueHarEntry.setPageRef(uniqueIdfirstPage);
                            harDetailInfo.setHarURLEntry(uniqueHarEntry);	

                            // Date of first Entry for Aggregate Page
                            harDetailInfo.setStartDateTimeFirstEntry(uniqueHarEntry.getStartedDateTime());

                            // Key example: GET of url U with status 200, provider value P and type
                            // text/css gives "GET_U_200_P_text/css". A later entry of the first
                            // file with the same key replaces the earlier one.
                            uniqueHarEntries.put(harRequest.getMethod()+"_"+harRequest.getUrl()+"_"+uniqueHarEntry.getResponse().getStatus() + "_" +uniqueHarEntry.getCustomFields().getCustomFieldValue("_cav_cache_provider")+ "_"+uniqueHarEntry.getResponse().getContent().getMimeType(), harDetailInfo);

                        }
                    }
                    else
                    {
                        // update the existing one if there is any change
                        for( int j=0;j< entries.size(); j++)	
                        {
                            // Entries of later files are merged into matching keys; two entries
                            // with the same key in one later file are both merged.
                            uniqueHarEntry = entries.get(j);						
                            HarRequest h = uniqueHarEntry.getRequest();
                            HarResponse r = uniqueHarEntry.getResponse();
                            HarEntryTimings timings = uniqueHarEntry.getTimings();	
                            String strUrl = h.getUrl();
                            // same key as used when the entry was stored
                            String entryKey = h.getMethod()+"_"+strUrl+"_"+uniqueHarEntry.getResponse().getStatus()+ "_"+uniqueHarEntry.getCustomFields().getCustomFieldValue("_cav_cache_provider")+ "_"+uniqueHarEntry.getResponse().getContent().getMimeType();
                            long startDateTime =0;

                            startDateTime = uniqueHarEntry.getStartedDateTime().getTime() - pageStartDateTime;

                            // Match found: the new entry becomes the carrier of running sums for
                            // this key.
                            if (uniqueHarEntries.containsKey(entryKey))
                            {
                                harDetailInfo = uniqueHarEntries.get(entryKey);
                                // Number of occurrences merged, used as the divisor for start
                                // offset and total time.
                                harDetailInfo.setTotalURL(harDetailInfo.getTotalURL()+1);
                                // Offsets are summed here and divided by the occurrence count
                                // after the loop.
                                harDetailInfo.setStartDateTime(harDetailInfo.getStartDateTime() + startDateTime );

                                // -1 marks an unavailable timing. When a value is present it is
                                // added to the stored sum and the count goes up; e.g. blocked 5
                                // stored and 7 now gives 12. When absent, the stored sum is copied
                                // unchanged so nothing is lost.
                                if(timings.getBlocked() > -1)
                                {
                                    harDetailInfo.setBlockCount(harDetailInfo.getBlockCount()+1);
                                    timings.setBlocked(timings.getBlocked() +harDetailInfo.getHarURLEntry().getTimings().getBlocked());
                                }
                                else
                                {
                                    timings.setBlocked(harDetailInfo.getHarURLEntry().getTimings().getBlocked());
                                }

                                if(timings.getDns() > -1)
                                {
                                    harDetailInfo.setDnsCount(harDetailInfo.getDnsCount()+1);
                                    timings.setDns(timings.getDns() + harDetailInfo.getHarURLEntry().getTimings().getDns());
                                }
                                else
                                {
                                    timings.setDns(harDetailInfo.getHarURLEntry().getTimings().getDns());
                                }

                                if(timings.getConnect() > -1)
                                {
                                    harDetailInfo.setConnectCount(harDetailInfo.getConnectCount()+1);
                                    timings.setConnect(timings.getConnect() + harDetailInfo.getHarURLEntry().getTimings().getConnect());
                                }
                                else
                                {
                                    timings.setConnect(harDetailInfo.getHarURLEntry().getTimings().getConnect());
                                }

                                if(timings.getSend() > -1)
                                {
                                    harDetailInfo.setSendCount(harDetailInfo.getSendCount()+1);
                                    timings.setSend(timings.getSend()+harDetailInfo.getHarURLEntry().getTimings().getSend());
                                }
                                else
                                {
                                    timings.setSend(harDetailInfo.getHarURLEntry().getTimings().getSend());
                                }

                                if(timings.getWait() > -1)
                                {
                                    harDetailInfo.setWaitCount(harDetailInfo.getWaitCount()+1);
                                    timings.setWait(timings.getWait() +harDetailInfo.getHarURLEntry().getTimings().getWait());
                                }
                                else
                                {
                                    timings.setWait(harDetailInfo.getHarURLEntry().getTimings().getWait());
                                }

                                if(timings.getReceive() > -1)
                                {
                                    harDetailInfo.setReceiveCount(harDetailInfo.getReceiveCount()+1);
                                    timings.setReceive(timings.getReceive() + harDetailInfo.getHarURLEntry().getTimings().getReceive());
                                }
                                else
                                {
                                    timings.setReceive(harDetailInfo.getHarURLEntry().getTimings().getReceive());
                                }

                                // Request and response sizes follow the same rule: -1 means
                                // unknown, and known values add to the stored sum and bump their
                                // own counter.
                                if(h.getHeadersSize() > -1)
                                {
                                    h.setHeadersSize(h.getHeadersSize() +harDetailInfo.getHarURLEntry().getRequest().getHeadersSize());
                                    harDetailInfo.setReqHeaderSizeCount(harDetailInfo.getReqHeaderSizeCount()+1);
                                }
                                else
                                {
                                    h.setHeadersSize(harDetailInfo.getHarURLEntry().getRequest().getHeadersSize());
                                }

                                if(h.getBodySize() > -1)
                                {
                                    h.setBodySize(h.getBodySize() +harDetailInfo.getHarURLEntry().getRequest().getBodySize());
                                    harDetailInfo.setReqBodySizeCount(harDetailInfo.getReqBodySizeCount()+1);
                                }
                                else
                                {
                                    h.setBodySize(harDetailInfo.getHarURLEntry().getRequest().getBodySize());
                                }

                                if(r.getHeadersSize() > -1)
                                {
                                    r.setHeadersSize(r.getHeadersSize() +harDetailInfo.getHarURLEntry().getResponse().getHeadersSize());
                                    harDetailInfo.setRespHeaderSizeCount(harDetailInfo.getRespHeaderSizeCount()+1);
                                }
                                else
                                {
                                    r.setHeadersSize(harDetailInfo.getHarURLEntry().getResponse().getHeadersSize());
                                }

                                if(r.getBodySize() > -1)
                                {
                                    r.setBodySize(r.getBodySize() +harDetailInfo.getHarURLEntry().getResponse().getBodySize());
                                    harDetailInfo.setRespBodySizeCount(harDetailInfo.getRespBodySizeCount()+1);
                                }
                                else
                                {
                                    r.setBodySize(harDetailInfo.getHarURLEntry().getResponse().getBodySize());
                                }

                                // Total time is summed with no check for -1 and later divided by
                                // the occurrence count.
                                uniqueHarEntry.setTime(harDetailInfo.getHarURLEntry().getTime() + uniqueHarEntry.getTime());
                                // saving page id for aggregate har file														
                                uniqueHarEntry.setPageRef(harDetailInfo.getHarURLEntry().getPageRef());
                                // The final page ref is always uniqueIdfirstPage, the same id
                                // given to seeded entries.
                                uniqueHarEntry.setPageRef(uniqueIdfirstPage);
                                // The stored object is replaced by this file's entry, so URL,
                                // headers and other unsummed fields in the output come from the
                                // latest file with this key.
                                harDetailInfo.setHarURLEntry(uniqueHarEntry);
                            }
                            else
                            {	
                                // this is when new url came from other files which is not there in the above harfiles.
                                harDetailInfo = new HarDetailInfo(); 								
                                // Key not seen before: stored with this entry's own values, offset
                                // from this file's page start, and later averaged by its own
                                // counts.
                                harDetailInfo.setStartDateTime(uniqueHarEntry.getStartedDateTime().getTime() - pageStartDateTime);
                                uniqueHarEntry.setPageRef(uniqueIdfirstPage);
                                harDetailInfo.setHarURLEntry(uniqueHarEntry);
                                // Date of first Entry for Aggregate Page
                                harDetailInfo.setStartDateTimeFirstEntry(uniqueHarEntry.getStartedDateTime());

                                uniqueHarEntries.put(entryKey,harDetailInfo);
                            }
                        }// end of for loop over entries
                    }// end of else 

                }// end of reading through out all the file

                // now calculate the average of the updated arraylist by calulating the time
                Iterator it = uniqueHarEntries.entrySet().iterator();
                // Collects one averaged entry per key, in map order.
                ArrayList<HarEntry> entriesAverage2 = new ArrayList<HarEntry>();	
                HarEntry h;

                while (it.hasNext()) 
                {
                    HarDetailInfo tempHarLogFile= (HarDetailInfo)((Map.Entry)it.next()).getValue();	
                    h = tempHarLogFile.getHarURLEntry();

                    // Each summed timing is divided by its own counter from HarDetailInfo, so
                    // unavailable values do not pull the average down.
                    h.getTimings().setBlocked(h.getTimings().getBlocked()/tempHarLogFile.getBlockCount());	
                    h.getTimings().setDns(h.getTimings().getDns()/tempHarLogFile.getDnsCount());
                    h.getTimings().setConnect(h.getTimings().getConnect()/tempHarLogFile.getConnectCount());
                    h.getTimings().setSend(h.getTimings().getSend()/tempHarLogFile.getSendCount());
                    h.getTimings().setWait(h.getTimings().getWait() / tempHarLogFile.getWaitCount());
                    h.getTimings().setReceive(h.getTimings().getReceive()/tempHarLogFile.getReceiveCount());

                    h.getRequest().setHeadersSize(h.getRequest().getHeadersSize() / tempHarLogFile.getReqHeaderSizeCount());
                    h.getRequest().setBodySize(h.getRequest().getBodySize() / tempHarLogFile.getReqBodySizeCount());

                    h.getResponse().setHeadersSize(h.getResponse().getHeadersSize()/ tempHarLogFile.getRespHeaderSizeCount());										
                    h.getResponse().setBodySize(h.getResponse().getBodySize()/ tempHarLogFile.getRespBodySizeCount());
                    // Mean offset added to the first page start; e.g. offsets 100 and 140 summed
                    // to 240 over 2 occurrences place the entry 120 ms after that start.
                    h.setStartedDateTime(new Date((pageStartTimeFirst + (tempHarLogFile.getStartDateTime()/tempHarLogFile.getTotalURL()))));

                    // Total time is averaged over all occurrences of the key.
                    h.setTime(h.getTime()/tempHarLogFile.getTotalURL()); 
                    entriesAverage2.add(h);
                }

                // A count of zero means no positive value was seen; the total is then 0, and a
                // divisor of 1 keeps the average at 0 instead of dividing by zero.
                if(countDomContentload ==0)
                {
                    countDomContentload = 1;
                }

                if(countOnload==0)
                {
                    countOnload = 1;
                }

                // harLog is null only when no file had pages, and then the averaging step is
                // skipped.
                if(harLog != null)
                {
                    List<HarPage> pages = harLog.getPages().getPages();
                    if(debugLevel > 0)
                    {
                        Log.debugLogAlways(className,"getAvegDataOfHarfiles","","","countDomContentload "+ countDomContentload+" totalOnContentLoadTime"+totalOnContentLoadTime);
                    }

                    // Only the first page of the template gets the averaged timings; e.g.
                    // onContentLoad 2000, -1 and 3000 give 5000 / 2 = 2500.
                    pages.get(0).getPageTimings().setOnContentLoad((totalOnContentLoadTime/countDomContentload));

                    if(debugLevel > 0)
                    {
                        Log.debugLogAlways(className,"getAvegDataOfHarfiles","","","onload" + (totalOnLoadTime/countOnload));
                    }
                    pages.get(0).getPageTimings().setOnLoad(totalOnLoadTime/countOnload);
                    // set the data in harloggable entries so that when we add data to har object that data will be update

                    harLog.getEntries().setEntries(entriesAverage2);

                    if(debugLevel > 0)
                    {
                        Log.debugLogAlways(className,"getAvegDataOfHarfiles","","","No. of har file(" + (FirstCount - missingHarFiles) + ") for Aggregate.");
                    }
                }

                // When every path was skipped, the first path is read and written as it is, with
                // no averaging.
                if (missingHarFiles == FirstCount) 
                {
                    Log.debugLog(className,"","","","Any Har file don't have data for aggregate");
                    harLog = harFileReader.readHarFile(new File(harfiles[0]));
                }

                HarFileWriter w=new HarFileWriter();
                // Built without index first so the parent directory can be created; the indexed
                // name below lies in the same directory.
                File aggFile = new File(AGG_HAR_FILE_PATH + customFileName + ".har");
                
                if(!aggFile.getParentFile().exists())
                    aggFile.getParentFile().mkdirs();
                
        
                // Index 0 gives aggregateHar.har with the default base name, index 2 gives
                // aggregateHar_2.har.
                if(aggIndex != 0)
                {
                    aggFile = new File(AGG_HAR_FILE_PATH + customFileName + "_" + aggIndex + ".har");
                }
    
                // An existing file of the same name is removed before writing.
                if(aggFile.exists())
                {
                    if(debugLevel > 0)
                    {
                        Log.debugLogAlways(className,"getAvegDataOfHarfiles","","",customFileName + ".har already present. deleting it.");
                    }
                    
                    aggFile.delete();
                }
    
                w.writeHarFile(harLog, aggFile);
                CmdExec cmdExe = new CmdExec();
    
                Object st=null;
    
                if(debugLevel > 0)
                {
                    Log.debugLogAlways(className,"getAvegDataOfHarfiles","","","aggFile.getName()"+aggFile.getName()+"username"+username);
                }
                
                // Printed to standard output whatever debugLevel is.
                System.out.println("aggFile.getName()"+aggFile.getAbsolutePath()+"username"+username);
                
                long endTime = System.currentTimeMillis();  
                if(debugLevel > 0)
                {
                    Log.debugLogAlways(className,"getAvegdataOfHarfiles","","","Total time to read no. har file (" + FirstCount +") are : "+(endTime- beginTime) + " MilliSec");
                }
            }
            catch(Exception e)
            {
                Log.stackTraceLog(className,"getAvegDataOfHarFiles","","","",e);
            }
	}
	
	/**
	 * Finds all HAR files of one page across partitions, optionally keeps those whose name
	 * timestamp lies in [pageStartTime, pageEndTime], and aggregates them under index i; -1 for
	 * both bounds disables the filter.
	 */
	public void generateAggregateHarFileForPage(String pageName, HashMap urlRespSizeMap, int i, long pageStartTime, long pageEndTime)
        {
            // get all possible partition of all vusers
            if(debugLevel > 0)
            {
                Log.debugLog(className, "generateAggregateHarFileForPage", "", "", "method start for Page "+pageName);
            }

            // pageName must contain "_" because the text from the first underscore on is kept;
            // e.g. "Storefront_Prod1" gives "_Prod1" and the prefix "P_Prod1+".
            String pageNameForAllVusers = pageName.substring(pageName.indexOf("_")).trim();
            String temp = "P" + pageNameForAllVusers + "+";
            String uniqueIdentifer = "";
            StringBuilder harFiles = new StringBuilder();
            // One folder per partition is searched.
            ArrayList partitionList = harReportsObj.getPartitionList();
            String harFilePath = "";
            String[] listOfHarFile;
            File harFolder;
            HarFileNameComponent component;

            for(int a=0; a < partitionList.size(); a++)
            {
                // Folder path and file name are joined by plain concatenation below.
                harFilePath = harReportsObj.getHarFilePath(partitionList.get(a)+"");
                harFolder = new File(harFilePath);

                // A missing partition folder is logged and skipped, and the other partitions are
                // still searched.
                if(!harFolder.exists())
                {
                    Log.errorLog(className, "generateAggregateHarFileForPage", "", "", "Har file path does not exist "+ harFilePath);
                    continue;
                }

                listOfHarFile = harFolder.list();

                // loop for har files
                for(int b=0; b < listOfHarFile.length; b++)
                {
                    // making the complete path of har file
                    String harFileName = harFilePath + listOfHarFile[b];
                    if(debugLevel > 0)
                    {
                        Log.debugLog(className, "generateAggregateHarFileForPage", "", "", "File Name : " + harFileName);
                    }

                    // only har files of this page are aggregated
                    if(listOfHarFile[b].startsWith(temp) && listOfHarFile[b].endsWith(".har"))
                    {
                        // The date and time parts are taken from the file name, not from the file
                        // contents.
                        component = new HarFileNameComponent(debugLevel, listOfHarFile[b]);

                        // if time line is given then only calculate aggregate on the basis of time
                        uniqueIdentifer = component.getDate() + "+" + component.getTime();

                        // Parsed as "yyyy-MM-dd+HH-mm-ss" in the default time zone, so the bounds
                        // must be epoch milliseconds meant in that zone.
                        long pageTimeStamp = ExecutionDateTime.convertFormattedDateToMilliscond(uniqueIdentifer,"yyyy-MM-dd+HH-mm-ss",TimeZone.getDefault());
                        String harPageTimeStamp = new Date(pageTimeStamp).toString();

                        if(debugLevel > 0)
                        {
                            Log.debugLog(className,"harFileViewer","","","Calculate Page Date Time = "+ harPageTimeStamp + ", PagetimeStamp = " + pageTimeStamp +", pageStartTime = " + pageStartTime + ", pageEndTime = " + pageEndTime);
                        }

                        // Both bounds are inclusive.
                        if((pageStartTime == -1 && pageEndTime == -1) || (pageTimeStamp >= pageStartTime && pageTimeStamp <= pageEndTime))
                        {
                            // The first match is added without separator, and later ones are
                            // prefixed with "####", the delimiter split on below.
                            if(harFiles.toString().trim().equals(""))
                            {
                                harFiles.append(harFileName);
                            }
                            else
                            {
                                harFiles.append("####" + harFileName);
                            }
                        }
                        else
                        {
                            if(debugLevel > 0)
                            {
                                Log.debugLog(className,"harFileViewer","","","Filter out har file on the basis of Timestamp is = "+listOfHarFile[b].toString());
                            }
                        }
                    }
                }// end of har file list
            }//end of partition

            // No match means nothing is written, and an older aggregate file of the same name is
            // left as it was.
            if(harFiles.toString().equals(""))
            {
                if(debugLevel > 0)
                {
                    Log.debugLog(className,"generateAggregateHarFileForPage","","","No page file available to generate aggreagte.");
                }
                return;
            }

            if(debugLevel > 1)
            {
                Log.debugLog(className, "generateAggregateHarFileForPage", "", "", "harfiles list for aggregate-> " + harFiles.toString());
            }

            // Paths here are already complete, so no run directory is prefixed.
            getAvegDataOfHarFiles(harFiles.toString().split("####"), urlRespSizeMap, i);
        }
	
        /**
         * Each element is a comma list of file names under this instance's run directory and
         * produces its own output file.
         */
        public void generateAggregateHarFileForPages(String[] harfilesListForPages)
        {
            try
            {
                if(debugLevel > 0)
                {
                    Log.debugLog(className, "generateAggregateHarFileForPages", "", "", "Method called. Number of Pages = "+ harfilesListForPages.length);
                }

                for(int i = 0 ; i < harfilesListForPages.length; i++)
                {
                    if(debugLevel > 1)
                    {
                        Log.debugLog(className, "generateAggregateHarFileForPages", "", "", "Har file list ["+ i +"] = "+ harfilesListForPages[i]);
                    }

                    // Indexes start at 1, so every file written here gets a "_N" suffix and none
                    // overwrites the unindexed one.
                    int aggIndex = i + 1;

                    String[] file = harfilesListForPages[i].split(",");
                    // Uses the testRunNum field, so an instance from the no-argument constructor
                    // looks under "TR-1".
                    String harPath = Config.getWorkPath() + "/webapps/logs/TR" + testRunNum + "/";
                    String[] harFilesArray = new String[file.length];

                    for(int k=0; k < file.length; k++)
                    {
                        harFilesArray[k] = harPath + file[k];
                    }

                    getAvegDataOfHarFiles(harFilesArray, null, aggIndex);
                }
            }
            catch(Exception e)
            {
                Log.errorLog(className,"","","","Exception "+e);
            }
        }
	
	/**
	 * The same time window applies to every page, and page k (from 0) is written with index k + 1.
	 */
	public void generateAggregateHarFileForPages(String[] pageNames, HashMap urlRespSizeMap, long startTime, long endTime)
	{
            if(debugLevel > 0)
            {
                Log.debugLog(className, "generateAggregateHarFileForPages", "", "", "Method called. Number of Pages = "+ pageNames.length);
            }

            for(int i = 0 ; i < pageNames.length; i++)
            {
                if(debugLevel > 0)
                {
                    Log.debugLog(className, "generateAggregateHarFileForPages", "", "", "Page names ["+ i +"] = "+ pageNames[i]);
                }

                int aggIndex = i + 1;
                generateAggregateHarFileForPage(pageNames[i], urlRespSizeMap, aggIndex, startTime, endTime);
            }
	}
	
	/**
	 * Sample run: aggregates one page of a run with no time filter, under index 0 and so with the
	 * unindexed output name.
	 */
	public static void main(String args[])
    {
    	
    	long startTime1 = System.currentTimeMillis();
        HarFileParser ab = new HarFileParser("10364", "user1");
       
        ab.generateAggregateHarFileForPage("Storefront_Prod1", new LinkedHashMap<String, String>(), 0, -1, -1);
         String[] harFiles = { "P_CatBrowse.MT_Profile1_logs.MT_Profile1_logs.shop.example+2014-02-17+01-42-43.har", "P_CatBrowse.MT_Profile1_logs.MT_Profile1_logs.shop.example+2014-02-17+02-10-31.har", "P_CatBrowse.MT_Profile1_logs.MT_Profile1_logs.shop.example+2014-02-17+02-15-22.har", "P_CatBrowse.MT_Profile1_logs.MT_Profile1_logs.shop.example+2014-02-17+02-19-41.har", "P_CatBrowse.MT_Profile1_logs.MT_Profile1_logs.shop.example+2014-02-17+02-24-25.har"};
        
        long endTime1 = System.currentTimeMillis();
        // Logs the elapsed time formatted by rptUtilsBean.
        Log.debugLog("HarFileParser", "main", "", "", "total time to get avreage har file: "+ rptUtilsBean.convMilliSecToStr(endTime1 - startTime1));
    }
}
