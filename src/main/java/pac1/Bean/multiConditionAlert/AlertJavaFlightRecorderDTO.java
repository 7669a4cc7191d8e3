/*
 * Holds settings for a Java Flight Recorder dump: a recording time, a target path, a file size and
 * a timeout. Each number is paired with its own unit string. The defaults are 10 "s", "/tmp/", 10
 * "M" and 20 "s", and copyAlertJavaFlightRecorderDTO returns a new instance carrying the same
 * values.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;

public class AlertJavaFlightRecorderDTO implements Serializable
{
	private static final long serialVersionUID = 6836945458221285708L;
//This time will be in seconds
	private int sTime = 10;//default 10 sec
	/**
	 * Unit for sTime, kept apart from the number so each can be set on its own.
	 */
	private String sTimePrefix = "s";
//Path of dumps
	private String path = "/tmp/";	
//Size of dump 
	private int fileSize = 10;
	/**
	 * Unit for fileSize; default "M".
	 */
	private String fileSizePrefix = "M";
	
//Timeout
	private int timeOut = 20;
	/**
	 * Unit for timeOut; default "s".
	 */
	private String timeOutPrefix = "s";
	
	/**
	 * Copies all seven fields one by one, and the String fields refer to the same immutable
	 * objects. A field added to the class must also be added here, or the copy keeps that field's
	 * default instead of the source value.
	 */
	public AlertJavaFlightRecorderDTO copyAlertJavaFlightRecorderDTO()
	{
		AlertJavaFlightRecorderDTO jfrdto = new AlertJavaFlightRecorderDTO();
		jfrdto.sTime = this.sTime;
		jfrdto.sTimePrefix = this.sTimePrefix;
		jfrdto.path = this.path;
		jfrdto.fileSize = this.fileSize;
		jfrdto.fileSizePrefix = this.fileSizePrefix;
		jfrdto.timeOut = this.timeOut;
		jfrdto.timeOutPrefix = this.timeOutPrefix;
		return jfrdto;
	}
	public int getsTime()
	{
		return sTime;
	}
	public void setsTime(int sTime)
	{
		this.sTime = sTime;
	}
	public String getsTimePrefix()
	{
		return sTimePrefix;
	}
	public void setsTimePrefix(String sTimePrefix)
	{
		this.sTimePrefix = sTimePrefix;
	}
	public String getPath()
	{
		return path;
	}
	public void setPath(String path)
	{
		this.path = path;
	}
	public int getFileSize()
	{
		return fileSize;
	}
	public void setFileSize(int fileSize)
	{
		this.fileSize = fileSize;
	}
	public String getFileSizePrefix()
	{
		return fileSizePrefix;
	}
	public void setFileSizePrefix(String fileSizePrefix)
	{
		this.fileSizePrefix = fileSizePrefix;
	}
	public int getTimeOut()
	{
		return timeOut;
	}
	public void setTimeOut(int timeOut)
	{
		this.timeOut = timeOut;
	}
	public String getTimeOutPrefix()
	{
		return timeOutPrefix;
	}
	public void setTimeOutPrefix(String timeOutPrefix)
	{
		this.timeOutPrefix = timeOutPrefix;
	}
	@Override
	public String toString()
	{
		return "AlertJavaFlightRecorderDTO [sTime=" + sTime + ", sTimePrefix=" + sTimePrefix + ", path=" + path + ", fileSize=" + fileSize + ", fileSizePrefix="
				+ fileSizePrefix + ", timeOut=" + timeOut + ", timeOutPrefix=" + timeOutPrefix + "]";
	}
	
	
	
}
