/*
 * Holds one occurrence: an id, a duration, a measure name, a timestamp and three lists of
 * CapturedVariables for captured variables, dynamic logs and stack trace. Both constructors store
 * the caller's lists by reference and replace the empty lists from the field initializers, so a
 * null argument leaves that list null. The shorter constructor leaves duration and measureName
 * null. Only setDuration rewrites its input, turning -1 into 0.
 */
package pac1.Bean;

import java.util.ArrayList;

public class Occurence
{
	private int occuerenceID ;
	private Long duration ;
	/**
	 * These lists are public as well as exposed through getters, so callers can change them
	 * without going through the setters.
	 */
	public  ArrayList<CapturedVariables> capturedVariables = new ArrayList<CapturedVariables>(); 
	public ArrayList<CapturedVariables> dynamicLogs = new ArrayList<CapturedVariables>();
	public ArrayList<CapturedVariables> StackTrace = new ArrayList<CapturedVariables>();
	private String timestamp ;
	private String measureName ;
	
	
	/**
	 * The duration is stored as given, so a -1 passed here is kept, unlike in setDuration.
	 */
	public Occurence( int occuerenceID, Long duration, String measureName ,
			ArrayList<CapturedVariables> capturedVariables,
			ArrayList<CapturedVariables> dynamicLogs,
			ArrayList<CapturedVariables> stackTrace, String timestamp)
	{
		
		this.occuerenceID = occuerenceID;
		this.capturedVariables = capturedVariables;
		this.dynamicLogs = dynamicLogs;
		this.StackTrace = stackTrace;
		this.timestamp = timestamp;
		this.duration = duration;
		this.measureName = measureName;
	}
	
	/**
	 * Leaves duration and measureName null; callers needing them must use the setters.
	 */
	public Occurence( int occuerenceID, ArrayList<CapturedVariables> capturedVariables,
			ArrayList<CapturedVariables> dynamicLogs,
			ArrayList<CapturedVariables> stackTrace, String timestamp)
	{
		
		this.occuerenceID = occuerenceID;
		this.capturedVariables = capturedVariables;
		this.dynamicLogs = dynamicLogs;
		this.StackTrace = stackTrace;
		this.timestamp = timestamp;
	}
	
	public String getMeasureName() {
		return measureName;
	}
	public void setMeasureName(String measureName) {
		this.measureName = measureName;
	}
	
	public String getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
	public ArrayList<CapturedVariables> getDynamicLogs() {
		return dynamicLogs;
	}
	public void setDynamicLogs(ArrayList<CapturedVariables> dynamicLogs) {
		this.dynamicLogs = dynamicLogs;
	}
	public ArrayList<CapturedVariables> getStackTrace() {
		return StackTrace;
	}
	public void setStackTrace(ArrayList<CapturedVariables> stackTrace) {
		StackTrace = stackTrace;
	}
	public int getOccuerenceID() {
		return occuerenceID;
	}
	public void setOccuerenceID(int occuerenceID) {
		this.occuerenceID = occuerenceID;
	}
	public ArrayList<CapturedVariables> getCapturedVariables() {
		return capturedVariables;
	}
	
	public void setCapturedVariables(
			ArrayList<CapturedVariables> capturedVariables) {
		this.capturedVariables = capturedVariables;
	}
	public Long getDuration() {
		return duration;
	}
	/**
	 * Maps -1 to 0, for example setDuration(-1L) stores 0 while setDuration(5L) stores 5; a null
	 * argument throws NullPointerException when it is unboxed for the comparison.
	 */
	public void setDuration(Long duration) {
		if(duration==-1)
		{
			this.duration=0l;
		}
		else
		{
			this.duration =duration;
		}
	}	
	
}
