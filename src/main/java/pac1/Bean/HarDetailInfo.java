package pac1.Bean;

import edu.umass.cs.benchlab.har.HarEntry;

import java.util.Date;

/************************************************************************************************
 * Description	:	This class is used for the bean class.
 *************************************************************************************************/

public class HarDetailInfo {
	// private instance variables
	private String URL = "";
	/**
	 * Every count starts at 1, not 0, so a fresh instance reports 1 for each count before any
	 * setter runs.
	 */
	private  int blockCount=1,dnsCount=1,connectCount=1,sendCount=1,waitCount=1,receiveCount=1,
	headerSizeCountReq=1,bodySizeCountReq=1,headerSizeCountResp=1,bodySizeCountResp=1,
	startDateTimeCount=1,totalURL=1;
	/**
	 * Holds 0 until setStartDateTime is called.
	 */
	private long startDateTime=0;
	/**
	 * Null until setStartDateTimeFirstEntry is called.
	 */
	private Date startDateTimeFirstEntry;
	/**
	 * Null until setHarURLEntry is called, so getHarURLEntry may return null.
	 */
	private HarEntry harURLEntry=null;
	
	public String getURL ()
	{
		return URL;
	}//End method getURL
	
	public void setURL (String URL)
	{
		// No null check, so getURL can return null after a null set despite the "" default.
		this.URL = URL;
	}//End method setURL
	
	public int getBlockCount ()
	{
		return blockCount;
	}//End method getBlockCount
	
	public void setBlockCount (int blockCount)
	{
		this.blockCount = blockCount;
	}//End method setBlockCount
	
	
	public int getDnsCount ()
	{
		return dnsCount;
	}//End method getDnsCount
	
	public void setDnsCount (int dnsCount)
	{
		this.dnsCount = dnsCount;
	}//End method setDnsCount
	
	public int getConnectCount ()
	{
		return connectCount;
	}//End method getConnectCount
	
	public void setConnectCount (int connectCount)
	{
		this.connectCount = connectCount;
	}//End method setConnectCount
	
	
	public int getSendCount ()
	{
		return sendCount;
	}//End method getSendCount
	
	public void setSendCount (int sendCount)
	{
		this.sendCount = sendCount;
	}//End method setSendCount
	
	
	public int getReceiveCount()
	{
		return receiveCount;
	}//End method getReceiveCount
	
	public void setReceiveCount(int receiveCount)
	{
		this.receiveCount = receiveCount;
	}//End method setReceiveCount
	
	public int getReqHeaderSizeCount()
	{
		return headerSizeCountReq;
	}//End method getReqHeaderSizeCount
	
	public void setReqHeaderSizeCount(int headerSizeCountReq)
	{
		this.headerSizeCountReq = headerSizeCountReq;
	}//End method setReqHeaderSizeCount
	
	public int getReqBodySizeCount()
	{
		return bodySizeCountReq;
	}//End method getReqBodySizeCount
	
	public void setReqBodySizeCount(int bodySizeCountReq)
	{
		this.bodySizeCountReq = bodySizeCountReq;
	}//End method setReqBodySizeCount
	
	public int getRespHeaderSizeCount()
	{
		return headerSizeCountResp;
	}//End method getRespHeaderSizeCount
	
	public void setRespHeaderSizeCount(int headerSizeCountResp)
	{
		this.headerSizeCountResp = headerSizeCountResp;
	}//End method setRespHeaderSizeCount
	
	
	public int getRespBodySizeCount()
	{
		return bodySizeCountResp;
	}//End method getRespBodySizeCount
	
	public void setRespBodySizeCount(int bodySizeCountResp)
	{
		this.bodySizeCountResp = bodySizeCountResp;
	}//End method setRespBodySizeCount
	
	public int getStartDateTimeCount()
	{
		return startDateTimeCount;
	}//End method getStartDateTimeCount
	
	public void setStartDateTimeCount(int startDateTimeCount)
	{
		this.startDateTimeCount = startDateTimeCount;
	}//End method setStartDateTimeCount
	
	public long getStartDateTime()
	{
		return startDateTime;
	}//End method getStartDateTime
	
	public void setStartDateTime(long startDateTime)
	{
		this.startDateTime = startDateTime;
	}//End method setStartDateTime
	
	public int getTotalURL()
	{
		return totalURL;
	}//End method getTotalURL
	
	public void setTotalURL(int totalURL)
	{
		this.totalURL = totalURL;
	}//End method setTotalURL
	
	public int getWaitCount()
	{
		return waitCount;
	}//End method getWaitCount
	
	public void setWaitCount(int waitCount)
	{
		this.waitCount = waitCount;
	}//End method setWaitCount

	public Date getStartDateTimeFirstEntry()
	{
		return startDateTimeFirstEntry;
	}//End method getStartDateTimeFirstEntry
	
	public void setStartDateTimeFirstEntry(Date startDateTimeFirstEntry)
	{
		// Keeps the Date reference itself, so later changes the caller makes to that Date show
		// through the getter.
		this.startDateTimeFirstEntry = startDateTimeFirstEntry;
	}//End method setStartDateTimeFirstEntry
	
	public HarEntry getHarURLEntry(){
		return harURLEntry;
	}
	public void setHarURLEntry(HarEntry harURLEntry){
		this.harURLEntry=harURLEntry;
	}
}//End class HarDetailInfo
