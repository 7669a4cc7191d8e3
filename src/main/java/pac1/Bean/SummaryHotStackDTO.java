/*
 * Groups a thread-dump summary: a thread count, an aggregate count, the dump's saved time as text,
 * and the list of parsed dump entries. The setters keep the given list reference, so the caller
 * and this object share one list.
 */
package pac1.Bean;

import java.util.ArrayList;

public class SummaryHotStackDTO {

	private int threadCount;
	 private int aggregateCount;
	 private String threadDumpSavedTime;
	 /**
	  * Null until setSummarizedTD is called, so readers must handle null.
	  */
	 private ArrayList<ThreadDumpParserDTO> summarizedTD;
	 
	public int getThreadCount() {
		return threadCount;
	}
	public void setThreadCount(int threadCount) {
		this.threadCount = threadCount;
	}
	public int getAggregateCount() {
		return aggregateCount;
	}
	public void setAggregateCount(int aggregateCount) {
		this.aggregateCount = aggregateCount;
	}
	public String getThreadDumpSavedTime() {
		return threadDumpSavedTime;
	}
	public void setThreadDumpSavedTime(String threadDumpSavedTime) {
		this.threadDumpSavedTime = threadDumpSavedTime;
	}
	public ArrayList<ThreadDumpParserDTO> getSummarizedTD() {
		return summarizedTD;
	}
	public void setSummarizedTD(ArrayList<ThreadDumpParserDTO> summarizedTD) {
		this.summarizedTD = summarizedTD;
	}

}
