/*
 * Parses one HAR capture into a list of HarRequestObject rows, one per entry in file order, and
 * adds page-level totals to this instance's fields along the way. Those totals cover load timings,
 * the first entry's phase times, the leading redirect chain, request and byte counts per content
 * type, and per-host cache-vendor counts in hostInfo. The constructor reads the debug level and
 * the RBU_ORIGIN_DOMAIN scenario keyword, whose comma-separated wildcard patterns later decide
 * whether a host is My Domain or Third Party. harFileReadWriteInRequestObject does all the work in
 * one pass; the getters only report what it left behind. Counters, hostInfo and the request list
 * are never reset, so a second call on the same object adds onto the first.
 */
package pac1.Bean;

import edu.umass.cs.benchlab.har.HarBrowser;
import edu.umass.cs.benchlab.har.HarCustomFields;
import edu.umass.cs.benchlab.har.HarEntry;
import edu.umass.cs.benchlab.har.HarHeader;
import edu.umass.cs.benchlab.har.HarLog;
import edu.umass.cs.benchlab.har.HarPage;
import edu.umass.cs.benchlab.har.tools.HarFileReader;

import java.io.File;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HarRequestDetail 
{
   private static String className = "HarRequestDetail";
   
   private static String THIRDPARTY = "Thirdparty";
   private static String ORIGIN = "Origin";
   
   /**
    * Stays 0 when the debuglevel config value is missing or not a number; any value above 0 turns
    * on the extra debug logging in the parser.
    */
   int debugLevel = 0;
   /**
    * Built in the constructor from the work path and test run id, always ending with a slash.
    */
   private String harFileDirPath = "";
   
   private int TOP_N_LIMIT = 5;
   
   //Content Type
   private int HTMLCntr = 0;
   private int CSSCntr = 0;
   private int JSCntr = 0;
   private int IMAGECntr = 0;
   private int OTHERCntr = 0;
   
   private long HTMLNumBtye = 0;
   private long CSSNumByte = 0;
   private long JSNumByte = 0;
   private long IMAGENumByte = 0;
   private long OTHERNumByte = 0;
   
   //Timing
   private long onloadTime = 0;      //ms
   private long onContentLoad = 0;
   private double mainURLDNSTime = 0;
   private double mainURLConnectTime = 0;
   private double mainURLWaitTime = 0;
   private double mainURLContentTime = 0;
   
   //Browser 
   private String browserType = "";
   private String browserVersion = "";
      
   //Reidrect Info 
   private int redirectURLCount = 0;
   private long redirectTotalTime = 0;    //ms
   
   // TotalConnect
   private int totalConnect = 0;
   private int totalDNS = 0;
   
   private int totalRequest = 0;
   private long totalBytes = 0L;
   
   Format formatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
   /**
    * Start of the last page in the HAR, in epoch milliseconds; every entry's offset is measured
    * from it. It stays 0, or the previous call's value, if the file has no pages.
    */
   private long pageLoadStartTime = 0L;
   Date pageLoadStartTimeDate;
   
   /**
    * The parser and the getter return this same list object, so callers share it and see rows from
    * every call.
    */
   private ArrayList<HarRequestObject> arrayListHRO = new ArrayList<HarRequestObject>();
  
   /**
    * Keyed by the host part of each URL, port included; each value sums body size, request count
    * and response time over that host's entries.
    */
   public HashMap<String, HarHostInfo> hostInfo = new HashMap<String, HarHostInfo>();
   
   //To format up the double value
   private DecimalFormat df = new DecimalFormat("#.###");
    
   //Domain pattern from scenario
   private String[] domainPattern = null;
   /**
    * Set when no scenario pattern existed and the first entry's host was used as the only pattern
    * instead.
    */
   private boolean isDomainPatternDefault = false;
   
   public boolean isDomainPatternDefault() {
    return isDomainPatternDefault;
   }

   //------------------------------------------------------------------------------------------
   
   /**
    * Constructor
    */  
   
   public HarRequestDetail(String testRunId) 
   {  
     harFileDirPath = Config.getWorkPath() + "/webapps/logs/TR" + testRunId +  "/harp_files/";
     
     calculateDebugLevel();
     
     // Integer.parseInt throws NumberFormatException for a non-numeric id, and that escapes the
     // constructor. A null result means no scenario pattern, and the parser then falls back to the
     // first entry's host.
     domainPattern = getKeywordValueFromScenario(Integer.parseInt(testRunId));
     
   }
   
   //getter
   public ArrayList<HarRequestObject> getHarRequestObjectsList()
   {
     return arrayListHRO;
   }
   
   
   //setter 
   public void setTopNLimit(int limit)
   {
     TOP_N_LIMIT = limit;
   }
   
   public void calculateDebugLevel()
   { 
     try 
     {
       // On a missing or non-numeric value the exception is logged and debugLevel keeps its
       // earlier value.
       debugLevel = Integer.parseInt(Config.getValue("debuglevel"));
       Log.debugLogAlways(className, "calculateDebugLevel", "", "", "debugLevel - " + debugLevel);
     }
     catch (Exception ex) 
     {
       Log.stackTraceLog(className, "calculateDebugLevel", "", "", "Exception in debug level:", ex);
     } 
   }
   
   //-------------------------------------------------------------------------------------------
   
   public ArrayList harFileReadWriteInRequestObject(String filePath, String HTMLFileName) 
   {	 
	 // Any exception, such as an empty entry list at get(0) or a null MIME type, is logged and
	 // yields a fresh empty list. Fields and arrayListHRO still keep whatever entries were
	 // processed before it.
	 if(debugLevel > 0)
		 Log.debugLog(className, "harFileReadWriteInRequestObject", "", "", "Method called. filePath = " + filePath);	  
     try
     {
       long start = System.currentTimeMillis();
       // Kept across entries; only updated while matching against the domain patterns
       boolean urlFlag = false;
       File harFile = new File(filePath);
              
       //Parsing the HAR files 
		HarFileReader reader = new HarFileReader();
		HarLog log = reader.readHarFile(harFile);
		List<HarEntry> harEntries = log.getEntries().getEntries();
		int harEntryIndex = 0;
		// Stays true only while every entry so far has been a 301, 302 or 307, so only the leading
		// redirect chain is counted.
		boolean isRedirectChain = true;
		
		HarBrowser hb = log.getBrowser();
		if(hb != null)
		{
		  setBrowserType(hb.getName());
		  setBrowserVersion(hb.getVersion());
		}
		  
		 //Reading the time of onContentLoad and onLoad
		for (HarPage hp : log.getPages().getPages())
		{
		  // When the HAR holds several pages, each later page with positive timings overwrites the
		  // earlier ones, and the start time always comes from the last page.
		  if (hp.getPageTimings().getOnContentLoad() > 0)
		  {
		   setOnContentLoad(hp.getPageTimings().getOnContentLoad());
		  } 
		  
		  if (hp.getPageTimings().getOnLoad() > 0)
		  {
		   setOnloadTime(hp.getPageTimings().getOnLoad());
		  }
			
		  pageLoadStartTime = hp.getStartedDateTime().getTime();
          
	      pageLoadStartTimeDate = hp.getStartedDateTime();
	   }
		
		//To get the first DNS, Connect, Wait time 
	   if (harEntries.get(0).getTimings().getDns() > 0)
	   {
		// The first entry is taken as the main URL. Each phase is copied only when positive, so a
		// -1 for an unused phase leaves the previous value, which is 0 on a fresh object.
		setMainURLDNSTime(harEntries.get(0).getTimings().getDns());
	   } 
		
	   if (harEntries.get(0).getTimings().getConnect() > 0)
	   {
		setMainURLConnectTime(harEntries.get(0).getTimings().getConnect());
	   }
		
	   if (harEntries.get(0).getTimings().getWait() > 0)
	   {	
		setMainURLWaitTime(harEntries.get(0).getTimings().getWait());
	   }
		
	   if (harEntries.get(0).getTimings().getReceive() > 0)
	   {
		setMainURLContentTime(harEntries.get(0).getTimings().getReceive());
	   }
			
	   for (HarEntry he : harEntries) 
	   {
		//Storing the value in hro objects
	     HarRequestObject hro = new HarRequestObject();
	    
	     String url = he.getRequest().getUrl();
	   	 hro.setURL(url);
	         
	     // Sequence numbers start at 1 and follow entry order in the file.
	     hro.setSequenceNumber(harEntryIndex + 1);
			
		 setTotalRequest(getTotalRequest() + 1) ;
		 // An entry reporting an unknown body size of -1 adds nothing to this total.
		 setTotalBytes(getTotalBytes() + Math.max(0, he.getResponse().getBodySize()));
			
		 String hostDomain = "";
			
		 if (url.indexOf("/") > -1) 
		 {
		   url = url.substring(url.indexOf("/") + 2);
		   hostDomain = url;
				
		   if (url.indexOf("/") > -1)
		   {
		     hostDomain = url.substring(0, url.indexOf("/"));
		     url = url.substring(url.indexOf("/"));
					
		   }
		  }
						
		 //To get the start time of every request response; 
	     hro.setUrlTime(he.getStartedDateTime().getTime() - pageLoadStartTime);
		 hro.setFileName(url);
			
		   // A fresh host record is used only for a host not seen yet; otherwise the stored record
		   // is updated and put back at the end of the loop.
		   HarHostInfo v_hostInfo = new HarHostInfo();
		   
           // this code will be added at that time when domainPattern from scenario will be empty
		   if(domainPattern == null && harEntryIndex == 0)
		   {
		     domainPattern = new String[1];
		     domainPattern[0] = hostDomain;
		     isDomainPatternDefault = true;
		   }
		   if(hostInfo.containsKey(hostDomain))
              v_hostInfo = hostInfo.get(hostDomain);
			
		   // Unknown body sizes of -1 are clamped to 0 here as well.
		   v_hostInfo.setFileSize(v_hostInfo.getFileSize() + Math.max(0, he.getResponse().getBodySize()));
	 	
	 	   //To find whether the URL is My domain or Third party
		   for(int i = 0; i < domainPattern.length; i++)
		   {
		     try
		     {
			   // Each * becomes .*, and find() matches anywhere in the host. So *.example.com
			   // matches cdn.example.com and also, because dots stay regex wildcards,
			   // cdnXexampleYcom. A bad pattern is logged, counts as no match, and the next
			   // pattern is tried.
			   String regex = domainPattern[i].replaceAll("\\*", ".*");
		       Pattern pattern = Pattern.compile(regex);
		       Matcher regexMatcher = pattern.matcher(hostDomain);
				
		       if(regexMatcher.find())
		    	   urlFlag = true;
		       else 
		    	   urlFlag = false;
				  
		       if(urlFlag)
	          	 break;
		    }
		    catch(Exception ex)
		    {
		      Log.errorLog(className, "harFileReadWriteInRequestObject", "", "", "Exception " + ex);
		      urlFlag = false;
		    }
		  }
	
		  if (urlFlag) 
		  {
		    hro.setDomainType("My Domain");
		  } 
		  else
		  {
		    hro.setDomainType("Third Party");
		  }
		
		  HarCustomFields hcf = he.getCustomFields();
		  // Tracker values that are null or NA leave the request's tracker fields unset.
		  String location = hcf.getCustomFieldValue("_cav_cache_provider");
		  String state = hcf.getCustomFieldValue(HarCavCustomFields.CAV_CACHE_STATE);
		  
		  String trackerName = hcf.getCustomFieldValue("_cav_tracker");
		  String trackerCategory = hcf.getCustomFieldValue("_cav_tracker_category"); 
		  // An absent provider becomes an empty string, which later falls into the origin
		  // counters.
		  if(location == null) location = "";
		  
		    if(trackerName != null && !trackerName.equals("NA"))
		      hro.setTrackerName(trackerName);
		    if(trackerCategory != null && !trackerCategory.equals("NA"))
		      hro.setTrackerCategory(trackerCategory);
		  
		  // A cache state starting with miss, in any letter case, overrides the provider: the
		  // request is counted and reported as served from Origin.
		  if(state != null && state.toLowerCase().startsWith("miss"))
		    location = ORIGIN;
				
		  v_hostInfo.setNumRequest(v_hostInfo.getNumRequest() + 1);
			
		  // Provider names are compared without case. Each request adds to exactly one counter on
		  // its host, chosen by domain type and provider, and any unknown provider counts as an
		  // origin request. Only plain browser hits also bump the request's own cache count.
		  if(hro.getDomainType().equalsIgnoreCase("My Domain"))
		  {
		    if(location.equalsIgnoreCase("akamai"))
		      v_hostInfo.setNumDomainAkamaiHIT(v_hostInfo.getNumDomainAkamaiHIT() + 1);
		    else if(location.equalsIgnoreCase("browser"))
		    {
		      hro.setCache(hro.getCache() + 1);
		      v_hostInfo.setNumDomainBrowserRequest(v_hostInfo.getNumDomainBrowserRequest() + 1);
		    }
		    else if(location.equalsIgnoreCase("cloudfront"))
		      v_hostInfo.setNumDomainCloudFrontHIT(v_hostInfo.getNumDomainCloudFrontHIT() + 1);
		    else if(location.equalsIgnoreCase("origin"))
		      v_hostInfo.setNumDomainOrigRequest(v_hostInfo.getNumDomainOrigRequest() + 1);
			else if(location.equalsIgnoreCase("strangeloop"))
			  v_hostInfo.setNumDomainStrangeLoopHIT(v_hostInfo.getNumDomainStrangeLoopHIT() + 1);
			else if(location.equalsIgnoreCase("Instart"))
			  v_hostInfo.setNumDomainInstart(v_hostInfo.getNumDomainInstart() + 1);
			else if(location.equalsIgnoreCase("browser(304)")){
				v_hostInfo.setNumDomainBrowserNotModified(v_hostInfo.getNumDomainBrowserNotModified() + 1);
			}
		    else
		      v_hostInfo.setNumDomainOrigRequest(v_hostInfo.getNumDomainOrigRequest() + 1);
		   }
		  else
		  {
		    if(location.equalsIgnoreCase("akamai"))
		      v_hostInfo.setNumThirdpartyAkamaiHIT(v_hostInfo.getNumThirdpartyAkamaiHIT() + 1);
		    else if(location.equalsIgnoreCase("browser"))
		    {
		      hro.setCache(hro.getCache() + 1);
		      v_hostInfo.setNumThirdpartyBrowserRequest(v_hostInfo.getNumThirdpartyBrowserRequest() + 1);
		    }
		    else if(location.equalsIgnoreCase("cloudfront"))
		      v_hostInfo.setNumThirdpartyCloudFrontHIT(v_hostInfo.getNumThirdpartyCloudFrontHIT() + 1);
		    else if(location.equalsIgnoreCase("origin"))
		      v_hostInfo.setNumThirdpartyOrigRequest(v_hostInfo.getNumThirdpartyOrigRequest() + 1);
			else if(location.equalsIgnoreCase("strangeloop"))
			  v_hostInfo.setNumThirdpartyStrangeLoopHIT(v_hostInfo.getNumThirdpartyStrangeLoopHIT() + 1);
			else if(location.equalsIgnoreCase("Instart"))
			  v_hostInfo.setNumThirdpartyInstart(v_hostInfo.getNumThirdpartyInstart() + 1);
			else if(location.equalsIgnoreCase("browser(304)")){
				v_hostInfo.setNumThirdpartyBrowserNotModified(v_hostInfo.getNumThirdpartyBrowserNotModified() + 1);
			}	  
		    else
		      v_hostInfo.setNumThirdpartyOrigRequest(v_hostInfo.getNumThirdpartyOrigRequest() + 1);
		  }
		  
		  // Vendor and state describe the host's most recent entry, since each entry overwrites
		  // them.
		  v_hostInfo.setVendor(location);
		  if(state != null){
		    v_hostInfo.setState(state);
		    hro.setState(state);
		  }
		  // location is never null at this point, so "" and "NA" map to Origin.
		  if(!location.isEmpty() && !location.equals("NA"))
		    hro.setLocation(location);
		   else
		    hro.setLocation(ORIGIN);
		  
		  if(debugLevel > 0)
		    Log.debugLogAlways(className, "harFileReadWriteInRequestObject", "", "", "Cache Type = " + v_hostInfo.getNumDomainBrowserRequest() + v_hostInfo.getNumThirdpartyBrowserRequest() + ", Vendor = " + v_hostInfo.getVendor() +", State = " + v_hostInfo.getState() );
		  hro.setHostName(hostDomain);
			
		  List<HarHeader> headerList = he.getRequest().getHeaders().getHeaders();
			// Header names must match exactly, case included. If a header appears more than once
			// the last one wins, and Proxy-Connection and Connection share one slot.
			for (int j = 0; j < headerList.size(); j++) 
			{
			  HarHeader harHeader = headerList.get(j);
					
			  if (harHeader.getName().equals("Connection") || harHeader.getName().equals("Proxy-Connection"))
			  {
			    hro.setConnection(harHeader.getValue());
			  }
			  else if (harHeader.getName().equals("Accept-Encoding"))
			  {
			    hro.setAcceptEncoding(harHeader.getValue());
			  }
		   }
					
		  if (he.getServerIPAddress() != null) 
		  {
		    hro.setIPAddress(he.getServerIPAddress());
		  }
					
		  String mimeType = he.getResponse().getContent().getMimeType();
		  hro.setMimeType(mimeType);
		  // Content type is the text after the last slash, parameters included. Example:
		  // text/html; charset=UTF-8 gives html; charset=UTF-8, and an empty MIME type gives -.
		  String split1 = mimeType.substring(mimeType.lastIndexOf("/") + 1);
					
		  if (split1.length() == 0) 
		  {
		   hro.setContentType("-");
		  } 
		  else 
		  {
		    hro.setContentType(split1);
		  }
				
		  //Calculating content types, their count and number of bytes
		  String baseMimeType = mimeType.split(";")[0].trim();
		  // Example: application/javascript; charset=utf-8 becomes application/javascript and
		  // counts as JS, while application/json falls to other.
		  if (baseMimeType.endsWith("html")) 
		  {
			// Types are matched by suffix on the part before any ";" parameters, except images,
			// which are matched by prefix. abs turns an unknown size of -1 into 1 byte, except
			// for HTML, where it counts as 0.
			setHTMLCntr(getHTMLCntr() + 1);
			long bodyConetenSize = Math.max(0, he.getResponse().getBodySize());
			setHTMLNumBtye(bodyConetenSize + getHTMLNumBtye());			
		  } 
		  else if (baseMimeType.endsWith("css")) 
		  {
			setCSSCntr(getCSSCntr() + 1);					
			long bodyConetenSize = Math.abs(he.getResponse().getBodySize());
			setCSSNumByte(bodyConetenSize + getCSSNumByte());
					
		  } 
		  else if(baseMimeType.endsWith("javascript")) 
		  {
		    setJSCntr(getJSCntr() + 1);					
			long bodyConetenSize = Math.abs(he.getResponse().getBodySize());
			setJSNumByte(bodyConetenSize + getJSNumByte());

		  } else if(baseMimeType.startsWith("image")) 
		  {
		    setIMAGECntr(getIMAGECntr()+ 1);					
			long bodyConetenSize = Math.abs(he.getResponse().getBodySize());
			setIMAGENumByte(bodyConetenSize + getIMAGENumByte());

		  } else {
				setOTHERCntr(getOTHERCntr()+1);
				long bodyContenSize = Math.abs(he.getResponse().getBodySize());
				setOTHERNumByte(bodyContenSize + getOTHERNumByte());
		  }
		  hro.setHttpVersion(he.getRequest().getHttpVersion());	
			// get status code for every response file
		  hro.setStatusCode(he.getResponse().getStatus());

		  hro.setStatusText(he.getResponse().getStatusText());
				
		  // Example: statuses 301, 302, 200, 301 count two redirects and add only the first two
		  // entries' total times.
		  if ((he.getResponse().getStatus() == 301||he.getResponse().getStatus() == 302 ||he.getResponse().getStatus() == 307 )&& isRedirectChain)
		  {
			setRedirectURLCount(getRedirectURLCount() + 1);
			setRedirectTotalTime(getRedirectTotalTime() + he.getTime());
					
		  } 
		  else 
		  {
			isRedirectChain = false;
		  }
				
		  
			// Raw body size, so an unknown size stays -1 here.
			hro.setFileSize(he.getResponse().getBodySize());
			hro.setStartOffSet(he.getTimings().getSend());
			// Time to first byte is the wait phase. Example: wait 100 gives 100.
			hro.setTimeToFirstByte(he.getTimings().getWait());

			// Phases are copied only when positive, so a -1 for an unused phase never reaches the
			// request object. DNS and connect also count how many entries did a lookup or opened a
			// connection.
			if (he.getTimings().getWait() > 0) 
			{
			  hro.setWait(he.getTimings().getWait());
			}
			if (he.getTimings().getBlocked() > 0) 
			{
				hro.setBlocked(he.getTimings().getBlocked());
			}

			if (he.getTimings().getDns() > 0) 
			{
				hro.setDnsLookUp(he.getTimings().getDns());
				setTotalDNS(getTotalDNS() + 1);
			}

			if (he.getTimings().getConnect() > 0) 
			{
				hro.setInitialConnection(he.getTimings().getConnect());
				setTotalConnect(getTotalConnect() + 1);
			}
						
			if (he.getTimings().getReceive() > 0) 
			{
				hro.setContentDownload(he.getTimings().getReceive());
			}
			
			// Example: headers of 300 and a body of 1200 give 1500; sizes are not clamped here.
			hro.setByteDownLoad((he.getResponse().getHeadersSize() + he.getResponse().getBodySize()));
			
			// Sums the phases stored above, and total time also adds the send phase. Example: dns
			// 10, connect 20, send 1, wait 100 and receive 30 give a response time of 160 and a
			// total of 161.
			hro.setResponseTime(hro.getDnsLookUp()  + hro.getWait() + hro.getInitialConnection() + hro.getContentDownload());

			hro.setTotalTime((hro.getDnsLookUp() + hro.getInitialConnection() + hro.getStartOffSet() + hro.getWait() +hro.getContentDownload()));
		   
			 //to calculate the start offset to show the order of downloading
			long entryStartOffSet = (he.getStartedDateTime().getTime() - pageLoadStartTime);
			
			// An entry that starts before the page is placed at 0, while urlTime set earlier keeps
			// the negative offset.
			if(entryStartOffSet < 0){
        		hro.setStartTime(0);
        		Log.debugLog(className, "harFileReadWriteInRequestObject", "", "", "Entry start time is less than page start time in Har file = " + filePath);
        	}else
        		hro.setStartTime(entryStartOffSet);
			

			// Example: start 250 and entry time 400 give end 650, so the host's sum grows by 400,
			// the entry's full time.
			hro.setEndTime(hro.getStartTime() + he.getTime());
			hro.setRespTimeForDomain(hro.getEndTime() - hro.getStartTime());
			// The host field holds a running sum, not a mean.
			v_hostInfo.setAvgResForDomain(v_hostInfo.getAvgResForDomain() + hro.getRespTimeForDomain());
			// The request's host name is hostDomain, so this writes back under the same key read
			// above.
			hostInfo.put(hro.getHostName(), v_hostInfo);

			arrayListHRO.add(hro);
			harEntryIndex++;

		   }

         long end = System.currentTimeMillis();
         long total = (end - start) / 1000;
         // Whole seconds by integer division, so a run under one second reports 0.
         if(debugLevel > 0)
	         Log.debugLogAlways(className, "harFileReadWriteInRequestObject", "", "", "Total time taken to read har report = " + (end - start) / 1000 + " second(s)");
	     
	     // Returns the shared internal list, which also holds rows from any earlier call on this
	     // object.
	     return arrayListHRO;
		  
	   } catch (Exception ex) 
	   {
		  Log.stackTraceLog(className, "harFileReadWriteInRequestObject", "", "", "Exception = ", ex);
	   }
	   return new ArrayList();
	}

	//--------------------------------------------------------------------------------------------//
   
   
   //getter		
   public long getOnloadTime() 
   {
	   return onloadTime;
   }
   
	//setter
	public void setOnloadTime(long onloadTime) 
	{
		this.onloadTime = onloadTime;
	}
   
   //getter
    public long getOnContentLoad() 
	{
		return onContentLoad;
	}

    //setter
	public void setOnContentLoad(long onContentLoad) 
	{
		this.onContentLoad = onContentLoad;
	}
	
	//getter
	public int getTotalRequest() 
	{
		return totalRequest;
	}
	
	//setter
	public void setTotalRequest(int totalRequest) 
	{
		this.totalRequest = totalRequest;
	}
	
	//getter
	public long getTotalBytes()
	{
		return totalBytes;
	}
	
	//setter
	public void setTotalBytes(long totalBytes) 
	{
		this.totalBytes = totalBytes;
	}
	
	//getter
	public int getRedirectURLCount() 
	{
		return redirectURLCount;
	}
	
	//setter
	public void setRedirectURLCount(int redirectURLCount) 
	{
		this.redirectURLCount = redirectURLCount;
	}
	
	//getter
	public long getRedirectTotalTime() 
	{
		return redirectTotalTime;
	}
	
	//setter
	public void setRedirectTotalTime(long redirectTotalTime) 
	{
		this.redirectTotalTime = redirectTotalTime;
	}
	
	//getter
	public int getTotalConnect()
	{
		return totalConnect;
	}
	
	//setter
	public void setTotalConnect(int totalConnect) 
	{
		this.totalConnect = totalConnect;
	}
	
	//getter
	public int getTotalDNS() 
	{
		return totalDNS;
	}
	
	//setter
	public void setTotalDNS(int totalDNS)
	{
		this.totalDNS = totalDNS;
	}
	
	//getter
	public String getBrowserType() 
	{
		return browserType;
	}
	
	//setter
	public void setBrowserType(String browser) 
	{
		this.browserType = browser;
	}
	
	//getter
	public String getBrowserVersion()
	{
		return browserVersion;
	}
	
	//setter
	public void setBrowserVersion(String browserVersion) 
	{
		this.browserVersion = browserVersion;
	}
	
	//getter
	public int getHTMLCntr()
	{
		return HTMLCntr;
	}
	
	//setter
	public void setHTMLCntr(int hTMLCntr)
	{
		HTMLCntr = hTMLCntr;
	}
	
	//getter
	public int getCSSCntr()
	{
		return CSSCntr;
	}
	
	//setter
	public void setCSSCntr(int cSSCntr) 
	{
		CSSCntr = cSSCntr;
	}
	
	//getter
	public int getJSCntr()
	{
		return JSCntr;
	}
	
	//setter
	public void setJSCntr(int jSCntr) 
	{
		JSCntr = jSCntr;
	}
	
	//getter
	public int getIMAGECntr() 
	{
		return IMAGECntr;
	}
	
	//setter
	public void setIMAGECntr(int iMAGECntr) 
	{
		IMAGECntr = iMAGECntr;
	}
	
	//getter
	public int getOTHERCntr() 
	{
		return OTHERCntr;
	}
	
	//setter
	public void setOTHERCntr(int oTHERCntr)
	{
		OTHERCntr = oTHERCntr;
	}
	
	//getter
	public long getHTMLNumBtye() 
	{
		return HTMLNumBtye;
	}
	
	//setter
	public void setHTMLNumBtye(long hTMLNumBtye)
	{
		HTMLNumBtye = hTMLNumBtye;
	}
	
	//getter
	public long getCSSNumByte()
	{
		return CSSNumByte;
	}
	
	//setter
	public void setCSSNumByte(long cSSNumByte)
	{
		CSSNumByte = cSSNumByte;
	}
	
	//getter
	public long getJSNumByte()
	{
		return JSNumByte;
	}
	
	//setter
	public void setJSNumByte(long jSNumByte) 
	{
		JSNumByte = jSNumByte;
	}
	
	//getter
	public long getIMAGENumByte() 
	{
		return IMAGENumByte;
	}
	
	//setter
	public void setIMAGENumByte(long iMAGENumByte) 
	{
		IMAGENumByte = iMAGENumByte;
	}
	
	//getter
	public long getOTHERNumByte() 
	{
		return OTHERNumByte;
	}
	
	//setter
	public void setOTHERNumByte(long oTHERNumByte)
	{
		OTHERNumByte = oTHERNumByte;
	}
	
	//getter
	public String getPageLoadStartTimeDate()
	{
	 // Returns the string 0 when no page was read; otherwise formats the page start as MM/dd/yyyy
	 // HH:mm:ss in the JVM default time zone.
	 if(pageLoadStartTimeDate != null)
		return formatter.format(pageLoadStartTimeDate);
	 else
	    return "0";
	}
	
	//getter
	public long getPageLoadStartTime() 
	{
		return pageLoadStartTime;
	}
	
	//setter
	public void setPageLoadStartTime(long pageLoadStartTime)
	{
		this.pageLoadStartTime = pageLoadStartTime;
	}
	
	//getter
	public double getMainURLDNSTime()
	{
		return mainURLDNSTime;
	}
	
	//setter
	public void setMainURLDNSTime(double d) 
	{
		this.mainURLDNSTime = d;
	}
	
	//getter
	public double getMainURLConnectTime() 
	{
		return mainURLConnectTime;
	}
	
	//setter
	public void setMainURLConnectTime(double mainURLConnectTime) 
	{
		this.mainURLConnectTime = mainURLConnectTime;
	}
	
	
	//getter
	public double getMainURLWaitTime()
	{
		return mainURLWaitTime;
	}
	
	//setter
	public void setMainURLWaitTime(double mainURLWaitTime)
	{
		this.mainURLWaitTime = mainURLWaitTime;
	}
	
	//getter
	public double getMainURLContentTime()
	{
		return mainURLContentTime;
	}
	
	//setter
	public void setMainURLContentTime(double mainURLContentTime) 
	{
		this.mainURLContentTime = mainURLContentTime;
	}

    //getter
    public String[] getDomainPattern() 
    {
	  // Returns the scenario patterns, the first host when none were configured and a file was
	  // parsed, or null before that.
	  return domainPattern;
	}

    /**
     * Looks up RBU_ORIGIN_DOMAIN for the test run, takes the first field of its first occurrence
     * and splits it on commas without trimming. Example: a.com,*.cdn.com gives two patterns.
     * Returns null when the keyword is absent or the lookup throws.
     */
    public String[] getKeywordValueFromScenario(int testRun)
	{
      String[] listSection = null;
      ArrayList keywordValuesMoreThanOne = null;
      
	  String keywordName = "RBU_ORIGIN_DOMAIN";
      String[] strValue = null;

      try
      {
        keywordValuesMoreThanOne = Scenario.getKeywordValuesMoreThanOneExist(keywordName, testRun);
            if(keywordValuesMoreThanOne != null)
            {
              if(keywordValuesMoreThanOne.size() > 0)
              {
                listSection = (String[]) keywordValuesMoreThanOne.get(0);
                
                if(listSection.length > 0)
                 strValue = listSection[0].split(",");
              }
            }
      } 
      catch (Exception ex) 
      {
        System.out.println(ex);
        Log.errorLog(className, "getKeywordValueFromScenario", "", "", "Exception " + ex);
      }
      return strValue;
    }
	
	
/**
 * Parses one sample HAR under a fixed test run id and prints the page start time. The constructor
 * still needs Config and that run's scenario.
 */
public static void main(String[] args) {
	
	HarRequestDetail hrd = new HarRequestDetail("290260");
	 
	hrd.harFileReadWriteInRequestObject("C:/home/appuser/work/webapps/logs/P_index(667x375)+Texas-NVSM_Testing-netstorm-TR3512-1-1+m.shop.example+2016-11-26+06-36-29+0_0_0_0_0_0_0_0_0.har", "welcome");
	
	System.out.println("Time = " + hrd.getPageLoadStartTime() );
	
}

}
