/*
 * Sums method timing figures from one or more MethodCallingTreeDTO records into a single row
 * object. The constructor can copy the descriptive columns of the first record and adds its eight
 * timing values. updateDataCounters then adds the timings of each later record into the same
 * object. Each timing arrives as a string, and a value that is null or cannot be parsed leaves its
 * counter unchanged. Every update resets percentage to zero, so it has to be set after the last
 * record is added.
 */
package pac1.Bean;

import java.io.Serializable;

/**
 * Every field is a String, double or int, so instances can be serialized without further work.
 */
class RepeatDataParams implements Serializable
{

	private String lineNumber;
	private String methodName;
	private double wallTime;
	private int level;
	private String fqm;
	private String methodId;
	private String pageName;
	private String timeStamp;
	private String className;
	private String methodArgument;
	private String returnValue;
	private String subType;
	private String pacName;
	private double cpuTime;
	private String tierName;
	private String serverName;
	private String appName;
	private String threadId;
	private String threadName;
	private String startTime;

	private String api;
	private String seqNo;

	private double waitTime;

	private double syncTime;

	private double ioTime;

	private double suspensionTime;

	private String instanceType;
	private double percentage;
	private String asyncCall;

	/**
	 * Adds the eight timing values of d to the running totals and returns this for chaining.
	 * Descriptive columns are not touched, so they keep whatever the constructor copied. For
	 * example, wallTime 12.5 plus d.wallTime "7.5" gives 20.0, while d.wallTime "n/a" leaves it at
	 * 12.5.
	 */
	RepeatDataParams updateDataCounters(MethodCallingTreeDTO d) {

		try {
			// Each counter has its own try block, so one bad value skips only that counter.
			// Double.parseDouble throws NullPointerException on null and NumberFormatException on
			// bad text, and the empty catch absorbs both.
			wallTime += Double.parseDouble(d.wallTime);
		} catch (Exception e) {
		}

		try {
			cpuTime += Double.parseDouble(d.cpuTime);
		} catch (Exception e) {
		}

		try {
			waitTime += Double.parseDouble(d.waitTime);
		} catch (Exception e) {
		}

		try {
			syncTime += Double.parseDouble(d.syncTime);
		} catch (Exception e) {
		}

		try {
			ioTime += Double.parseDouble(d.ioTime);
		} catch (Exception e) {
		}

		try {
			suspensionTime += Double.parseDouble(d.suspensionTime);
		} catch (Exception e) {
		}
		
		try {
			// queueTime and selfTime are declared further down but are summed the same way as the
			// other counters.
			queueTime+= Double.parseDouble(d.queueTime);
		} catch (Exception e) {
		}
		
		
		try {
			selfTime+= Double.parseDouble(d.selfTime);
		} catch (Exception e) {
		}

		// The totals have just changed, so any earlier percentage is out of date; it is cleared
		// for the caller to recompute.
		percentage = 0;

		return this;
	}


	/**
	 * When updateAllColumns is false, only the timing counters are set. The String columns stay
	 * null and level stays 0, so the object carries totals with no identifying data.
	 */
	public RepeatDataParams(MethodCallingTreeDTO d,boolean updateAllColumns) {
		
		if(updateAllColumns)
		{
			// Values are assigned directly from d. A later change to one of these fields on this
			// object does not affect d.
			level=d.level;
			lineNumber = d.lineNumber;
			fqm = d.fqm;
			methodId = d.methodId;
			pageName = d.pageName;
			timeStamp = d.timeStamp;
			className = d.className;
			methodArgument = d.methodArgument;
			returnValue = d.returnValue;
			subType = d.subType;
			pacName = d.pacName;
			tierName = d.tierName;
			serverName = d.serverName;
			appName = d.appName;
			threadId = d.threadId;
			threadName = d.threadName;
			methodName = d.methodName;
			startTime = d.startTime;
			api=d.api;
			seqNo=d.seqNo;
			asyncCall=d.asyncCall;
			instanceType=d.instanceType;
			// The three colour fields are declared near the getters further down; in Java, field
			// position does not affect this assignment.
			showMethodColor = d.showMethodColor;
			severityBgColorField=d.severityBgColorField;
			severityBgColorField2=d.severityBgColorField2;
		}
		
		// A new object's counters start at 0.0, so this += amounts to storing the first record's
		// parsed value. The steps match updateDataCounters, and the two must be changed together.
		try {
			wallTime += Double.parseDouble(d.wallTime);
		} catch (Exception e) {
		}

		try {
			cpuTime += Double.parseDouble(d.cpuTime);
		} catch (Exception e) {
		}

		try {
			waitTime += Double.parseDouble(d.waitTime);
		} catch (Exception e) {
		}

		try {
			syncTime += Double.parseDouble(d.syncTime);
		} catch (Exception e) {
		}

		try {
			ioTime += Double.parseDouble(d.ioTime);
		} catch (Exception e) {
		}

		try {
			suspensionTime += Double.parseDouble(d.suspensionTime);
		} catch (Exception e) {
		}
		
		try {
			queueTime+= Double.parseDouble(d.queueTime);
		} catch (Exception e) {
		}
		
		
		try {
			selfTime+= Double.parseDouble(d.selfTime);
		} catch (Exception e) {
		}

		// Set for the same reason as in updateDataCounters: a freshly built row has no computed
		// share yet.
		percentage = 0;
	}

	
	public String getLineNumber() {
		return lineNumber;
	}

	public void setLineNumber(String lineNumber) {
		this.lineNumber = lineNumber;
	}

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	/**
	 * Returns the running sum of every parsed wallTime value, not the time of a single call.
	 */
	public double getWallTime() {
		return wallTime;
	}

	public void setWallTime(double wallTime) {
		this.wallTime = wallTime;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getFqm() {
		return fqm;
	}

	public void setFqm(String fqm) {
		this.fqm = fqm;
	}

	public String getMethodId() {
		return methodId;
	}

	public void setMethodId(String methodId) {
		this.methodId = methodId;
	}

	public String getPageName() {
		return pageName;
	}

	public void setPageName(String pageName) {
		this.pageName = pageName;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getMethodArgument() {
		return methodArgument;
	}

	public void setMethodArgument(String methodArgument) {
		this.methodArgument = methodArgument;
	}

	public String getSubType() {
		return subType;
	}

	public void setSubType(String subType) {
		this.subType = subType;
	}

	public String getPacName() {
		return pacName;
	}

	public void setPacName(String pacName) {
		this.pacName = pacName;
	}

	public double getCpuTime() {
		return cpuTime;
	}

	public void setCpuTime(double cpuTime) {
		this.cpuTime = cpuTime;
	}

	public String getTierName() {
		return tierName;
	}

	public void setTierName(String tierName) {
		this.tierName = tierName;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getThreadId() {
		return threadId;
	}

	public void setThreadId(String threadId) {
		this.threadId = threadId;
	}

	public String getThreadName() {
		return threadName;
	}

	public void setThreadName(String threadName) {
		this.threadName = threadName;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getApi() {
		return api;
	}

	public void setApi(String api) {
		this.api = api;
	}

	public String getSeqNo() {
		return seqNo;
	}

	public void setSeqNo(String seqNo) {
		this.seqNo = seqNo;
	}

	/**
	 * These fields are filled only by the constructor when updateAllColumns is true;
	 * updateDataCounters never changes them.
	 */
	private String showMethodColor;
	private String severityBgColorField;
	private String severityBgColorField2;
	public double getWaitTime() {
		return waitTime;
	}

	public void setWaitTime(double waitTime) {
		this.waitTime = waitTime;
	}

	public double getSyncTime() {
		return syncTime;
	}

	public void setSyncTime(double syncTime) {
		this.syncTime = syncTime;
	}

	public double getIoTime() {
		return ioTime;
	}

	public void setIoTime(double ioTime) {
		this.ioTime = ioTime;
	}

	public double getSuspensionTime() {
		return suspensionTime;
	}

	public void setSuspensionTime(double suspensionTime) {
		this.suspensionTime = suspensionTime;
	}

	public String getInstanceType() {
		return instanceType;
	}

	public void setInstanceType(String instanceType) {
		this.instanceType = instanceType;
	}


	

	/**
	 * Returns 0 after any constructor call or update until setPercentage is called.
	 */
	public double getPercentage() {
		return percentage;
	}


	public void setPercentage(double percentage) {
		this.percentage = percentage;
	}

	
	public String getAsyncCall() {
		return asyncCall;
	}

	
	public void setAsyncCall(String asyncCall) {
		this.asyncCall = asyncCall;
	}



	/**
	 * Accumulated like the other timing totals; 0.0 when no record supplied a parseable value.
	 */
	private double queueTime;
	private double selfTime;
	
	
	public double getQueueTime() {
		return queueTime;
	}

	
	public void setQueueTime(double queueTime) {
		this.queueTime = queueTime;
	}

	
	public double getSelfTime() {
		return selfTime;
	}

	
	/**
	 * Overwrites the running total. A later updateDataCounters call adds to this new value rather
	 * than to the old sum.
	 */
	public void setSelfTime(double selfTime) {
		this.selfTime = selfTime;
	}


	
	public String getSeverityBgColorField() {
		return severityBgColorField;
	}


	
	public void setSeverityBgColorField(String severityBgColorField) {
		this.severityBgColorField = severityBgColorField;
	}


	
	public String getSeverityBgColorField2() {
		return severityBgColorField2;
	}


	
	public void setSeverityBgColorField2(String severityBgColorField2) {
		this.severityBgColorField2 = severityBgColorField2;
	}

}
