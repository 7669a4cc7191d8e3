/*
 * Collects per-call attributes for one backend in parallel lists; each numeric list keeps a
 * running aggregate at index 0 and the raw values after it. initialize() must run first, because
 * it creates every list and the map, and the setters only add to them. Each numeric setter has its
 * own index counter that counts the values added and gives the position for the next raw entry. A
 * list and its counter stay aligned only while nothing else changes that list, and the getters
 * return the live lists, not copies.
 */
package pac1.Bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;

public class AGG_Callout_Model {

	private ArrayList <String> prevFPT;
	private ArrayList <String> callOutType;
	private ArrayList <String> seqNo;
	private ArrayList <String> callReSeqNo;
	private String backendID;
	private String backendType;
	private ArrayList <String> backendSubType;
	private ArrayList <String> queries;
	private ArrayList <String> startTime;
	private ArrayList <Double> duration;
	private ArrayList <String> statusCode;
	private ArrayList <String> asyncFlag;
	private ArrayList <String> resourceID;
	private ArrayList <Double> senderNWDelay;
	private ArrayList <Double> receiveNWDelay;
	private ArrayList <Double> minDur;
	private ArrayList <Double> maxDur;
	private ArrayList <Double> totalDur;
	private ArrayList <Integer> count;
	private ArrayList <Integer> errorCounts;
	
	private HashMap<String, Integer>agg_count;
	
	public ArrayList<String> getPrevFPT() {
		return prevFPT;
	}

	/**
	 * Appends rather than replaces; before initialize() the list is null and the catch silently
	 * drops the value, as in the other plain list setters.
	 */
	public void setPrevFPT(String prevFPT) {
		try	{
			this.prevFPT.add(prevFPT);
		} catch (Exception ignoreE) {}
	}

	public ArrayList<String> getCallOutType() {
		return callOutType;
	}

	public void setCallOutType(String callOutType) {
		try	{
			this.callOutType.add(callOutType);
		} catch (Exception ignoreE) {}
	}

	public ArrayList <String> getSeqNo() {
		return seqNo;
	}

	public void setSeqNo(String seqNo) {
		try	{
			this.seqNo.add(seqNo);
		} catch (Exception ignoreE) {}
	}

	public ArrayList <String> getCallReSeqNo() {
		return callReSeqNo;
	}

	public void setCallReSeqNo(String callReSeqNo) {
		try	{
			this.callReSeqNo.add(callReSeqNo);
		} catch (Exception ignoreE) {}
	}

	public String getBackendID() {
		return backendID;
	}

	public void setBackendID(String backendID) {
		try {
			this.backendID = backendID;
		} catch (Exception ignoreE) {}
	}

	public String getBackendType() {
		return backendType;
	}

	public void setBackendType(String backendType) {
		try {
			this.backendType = backendType;
		} catch (Exception ignoreE) {}
	}

	public ArrayList<String> getBackendSubType() {
		return backendSubType;
	}

	public void setBackendSubType(String backendSubType) {
		try {
			this.backendSubType.add(backendSubType);
		} catch (Exception ignoreE) {}
	}

	public ArrayList <String> getQueries() {
		return queries;
	}

	public void setQueries(String queries) {
		try {
			// queryIndex starts at 0 and goes up by one per call, so this inserts at the end like
			// a plain add while no one else changes the list; a misaligned index throws and the
			// query is dropped.
			this.queries.add(queryIndex++, queries);
		} catch (Exception ignoreE) {}
	}

	public ArrayList <String> getStartAndEndTimeMap() {
		return startTime;
	}

	/**
	 * The first call stores the formatted time twice, at index 0 and 1, so index 0 keeps the
	 * earliest call; later calls append. Calls with t1 then t2 give [t1, t1, t2].
	 */
	public void setStartAndEndTimeMap(long timeStamp) {
		try {
			String formattedToDate = ExecutionDateTime.convertDateTimeStampToFormattedString(timeStamp, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
			if(startTimeIndex == 0){
				startTime.add(startTimeIndex, formattedToDate);
			}
			this.startTime.add(++startTimeIndex, formattedToDate);
		}catch (Exception ignoreE) {}
	}

	public ArrayList <Double> getDuration() {
		return duration;
	}

	/**
	 * Index 0 holds the running sum and indices 1..n hold each value in call order. "5" then "3":
	 * the first call gives [5.0, 5.0]; the second reads 5.0, removes it, inserts 8.0 and appends
	 * 3.0, giving [8.0, 5.0, 3.0]. A value that fails to parse counts as 0 but is still appended.
	 */
	public void setDuration(String duration) {
		
		double dur = 0;
		double sumD = 0;
		try	{
			dur = Double.valueOf(duration);
		} catch (Exception ignoreE) {}
		
		// Outside any try, so if initialize() was skipped this throws NullPointerException instead
		// of being ignored; the same holds for the other summing setters.
		if(durationIndex > 0){
			sumD = this.duration.get(0) + dur;
			this. duration.remove(0);
			
		} else {
			sumD = dur;
			
		}
		this.duration.add(0, sumD);
		durationIndex += 1;
		this.duration.add(durationIndex, dur);
	}

	public ArrayList <String> getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		
		try	{
			this.statusCode.add(statusCode);
		} catch (Exception ignoreE) {}
	}

	public ArrayList <String> getAsyncFlag() {
		return asyncFlag;
	}

	public void setAsyncFlag(String asyncFlag) {
		
		try	{
			this.asyncFlag.add(asyncFlag);
		} catch (Exception ignoreE) {}
	}

	public ArrayList <String> getResourceID() {
		return resourceID;
	}

	public void setResourceID(String resourceID) {
		
		try	{
			this.resourceID.add(resourceID);
		} catch (Exception ignoreE) {}
	}

	public ArrayList <Double> getSenderNWDelay() {
		return senderNWDelay;
	}

	/**
	 * Same sum-at-index-0 layout as setDuration, tracked by senderNWIndex.
	 */
	public void setSenderNWDelay(String senderNW) {

		double sender = 0;
		double newSenderNW = 0;
		try {
			sender = Double.valueOf(senderNW);
		} catch (Exception ignoreE) {}
		if(senderNWIndex > 0){
			newSenderNW = this.senderNWDelay.get(0) + sender;
			this.senderNWDelay.remove(0);
			
		} else {
			newSenderNW = sender;
		}
		
		senderNWDelay.add(0, newSenderNW);
		senderNWIndex += 1;
		this.senderNWDelay.add(senderNWIndex, sender);
	
	}

	public ArrayList <Double> getReceiveNWDelay() {
		return receiveNWDelay;
	}

	/**
	 * Same sum-at-index-0 layout as setDuration, tracked by recieverNWIndex.
	 */
	public void setReceiveNWDelay(String receiveNW) {
		
		double recieverNW = 0;
		double newRecievrNW = 0;
		try {
			recieverNW = Double.valueOf(receiveNW);
		} catch (Exception ignoreE) {}
		if(recieverNWIndex > 0){
			newRecievrNW = this.receiveNWDelay.get(0) + recieverNW;
			this.receiveNWDelay.remove(0);
			
		} else {
			newRecievrNW = recieverNW;
		}
		
		this.receiveNWDelay.add(0, newRecievrNW);
		recieverNWIndex += 1;
		receiveNWDelay.add(recieverNWIndex, recieverNW);
	}

	public ArrayList <Double> getMinDur() {
		return minDur;
	}

	/**
	 * Index 0 keeps the smallest value seen, followed by each raw value: "7" then "4" gives [4.0,
	 * 7.0, 4.0]. Unlike the summing setters, a value that fails to parse is skipped entirely,
	 * leaving the list and the counter unchanged.
	 */
	public void setMinDur(String duration) {
		double minD = Double.MAX_VALUE;
		double min_dur = 0;
		try {
			min_dur = Double.valueOf(duration);
			if(minDurIndex > 0){
				minD = (this.minDur.get(0) > min_dur) ? min_dur : this.minDur.get(0);
				this.minDur.remove(0);
				
			} else{
				minD = min_dur;
			}
			this.minDur.add(0, minD);
			minDurIndex += 1;
			this.minDur.add(minDurIndex, min_dur);
		} catch (Exception ignoreE) {}
	}

	public ArrayList <Double> getMaxDur() {
		return maxDur;
	}

	/**
	 * Mirror of setMinDur that keeps the largest value at index 0; an unparseable value is
	 * skipped.
	 */
	public void setMaxDur(String duration) {
		
		double maxD = Double.MIN_VALUE;
		double max_dur = 0;
		try	{
			max_dur = Double.valueOf(duration);
			if(maxDurIndex > 0){
				maxD = (this.maxDur.get(0) < max_dur) ? max_dur : this.maxDur.get(0) ;
				maxDur.remove(0);
			} else{
				maxD = max_dur;
			}
			this.maxDur.add(0, maxD);
			maxDurIndex += 1;
			this.maxDur.add(maxDurIndex, max_dur);
		} catch (Exception ignoreE) {}
	}

	public ArrayList <Double> getTotalDur() {
		return totalDur;
	}

	public void setTotalDur(String totalDUR) {
		// This local shadows the field, so the list is reached through this.totalDur below.
		double totalDur = 0;
		double newTotalDur = 0;
		try	{
			totalDur = Double.valueOf(totalDUR);
		} catch (Exception ignoreE) {}
		if(totalDurIndex > 0){
			newTotalDur = this.totalDur.get(0) + totalDur;
			this.totalDur.remove(0);
			
		} else {
			newTotalDur = totalDur;
		}
		
		this.totalDur.add(0, newTotalDur);
		totalDurIndex += 1;
		this.totalDur.add(totalDurIndex, totalDur);
	}
	public ArrayList <Integer> getCount() {
		return count;
	}
	/**
	 * Integer.decode also accepts hex such as "0x10" and octal with a leading 0. Zero, unparseable
	 * and null input all count as 1: "3" then "0" gives [4, 3, 1].
	 */
	public void setCount(String count) {
		
		int cnt = 0;
		int newCount = 0;
		try	{
			cnt = Integer.decode(count);
			if(cnt ==0)
				cnt = 1;
		} catch (Exception ignoreE) {
			cnt= 1;
		}
		if(countIndex > 0){
			newCount = this.count.get(0) + cnt;
			this.count.remove(0);
			
		} else {
			newCount = cnt;
		}
		
		this.count.add(0, newCount);
		countIndex += 1;
		this.count.add(countIndex, cnt);
	}
	
	public ArrayList <Integer> getErrorCount() {
		return errorCounts;
	}
	
	/**
	 * Same rules as setCount: a zero or unparseable error count is recorded as 1, and index 0
	 * holds the running total.
	 */
	public void setErrorCount(String errorCount) {
		int errorCnt = 0;
		int errorcNT = 0;
		try	{
			errorCnt = Integer.decode(errorCount);
			if(errorCnt == 0)
				errorCnt = 1;
		} catch (Exception ignoreE) {
			errorCnt = 1;
		}
		if(errorCountIndex > 0){
			errorcNT = this.errorCounts.get(0) + errorCnt;
			this.errorCounts.remove(0);
			
		} else {
			errorcNT = errorCnt;
		}
		
		this.errorCounts.add(0, errorcNT);
		errorCountIndex += 1;
		this.errorCounts.add(errorCountIndex, errorCnt);
	}
	
	public HashMap<String, Integer> getAgg_count() {
		return agg_count;
	}
	
	public void setAgg_count(HashMap<String, Integer> Agg_count) {
		this.agg_count = Agg_count;
	}
	
	protected int prevFPIndex = 0;
	protected int ctypeIndex =0;
	protected int seqNumIndex =0;
	protected int calloutSqNIndex =0;
	protected int backendsubTypeIndex =0;
	protected int queryIndex =0;
	protected int statusIndex =0;
	protected int asyncIndex =0;
	protected int resourceIndex =0;
	protected int senderNWIndex =0;
	protected int recieverNWIndex =0;
	protected int durationIndex =0;
	protected int minDurIndex =0;
	protected int maxDurIndex =0;
	protected int totalDurIndex =0;
	private int countIndex =0;
	private int errorCountIndex = 0;
	protected int startTimeIndex =0;

	public int getErrorCountIndex() {
		return errorCountIndex;
	}

	public void setErrorCountIndex(int errorCountIndex) {
		this.errorCountIndex = errorCountIndex;
	}

	/**
	 * Replaces the list without touching durationIndex, so the new list must already have the
	 * layout that counter expects; setCount(ArrayList) works the same way with countIndex, which
	 * setCountIndex can realign.
	 */
	public void setDuration(ArrayList<Double> duration) {
		this.duration = duration;
	}

	public void setCount(ArrayList<Integer> count) {
		this.count = count;
	}

	public int getCountIndex() {
		return countIndex;
	}

	public void setCountIndex(int countIndex) {
		this.countIndex = countIndex;
	}

	/**
	 * Call once, on a new object: this creates empty lists and a map but does not reset any index
	 * counter, so after values have been added the summing setters would read index 0 of an empty
	 * list.
	 */
	public void initialize(){
		
		try {
			startTime = new ArrayList <String>();
			prevFPT = new ArrayList <String>();
			callOutType = new ArrayList <String>();
			seqNo = new ArrayList <String>();
			callReSeqNo = new ArrayList <String>();
			backendSubType = new ArrayList <String>();
			queries = new ArrayList <String>();
			statusCode = new ArrayList <String>();
			asyncFlag = new ArrayList <String>();
			resourceID = new ArrayList <String>();
			duration =	new ArrayList <Double>();
			senderNWDelay =	new ArrayList <Double>();
			receiveNWDelay = new ArrayList <Double>();
			minDur = new ArrayList <Double>();
			maxDur = new ArrayList <Double>();
			totalDur = new ArrayList <Double>();
			count = new ArrayList <Integer>();
			errorCounts = new ArrayList <Integer>();
			agg_count = new HashMap <String, Integer>();
			
		} catch (Exception ignoreE) {
			ignoreE.printStackTrace();
		
		}
	}
	
}
