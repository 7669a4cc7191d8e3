/*
 * Builds one display row of a method-call tree from a split text record. The constructor looks up
 * each column through a name-to-index map and substitutes "NA" or "-" when a column is absent or
 * holds a -1 marker. It then derives a comma-joined style token in showMethodColor, starting from
 * colorCallouts and passing through several later overrides, and maps the final token to one or
 * two background colour strings. Async match IDs and the callout flag are set along the way as
 * side effects. Repeat counters for a method seen again are kept in a RepeatDataParams reached
 * through getRepeatObj.
 */
package pac1.Bean;

import java.util.HashMap;
import java.util.TimeZone;

public class MethodCallingTreeDTO {

	String lineNumber;
	String methodName;
	String wallTime;
	int level;
	String fqm;
	String methodId;
	String pageName;
	String timeStamp;
	String className;
	String methodArgument;
	String returnValue;
	String subType;
	String pacName;
	String cpuTime;
	String tierName;
	String serverName;
	String appName;
	String threadId;
	String threadName;
	String startTime;
	String api;
	String seqNo;
	String waitTime;
	String syncTime;
	String ioTime;
	String suspensionTime;
	String instanceType;
	String percentage;
	String asyncCall;
	String queryParameter;
	String queueTime;
	String selfTime;
	String keyLine;
	/**
	 * How many times this method repeats; the constructor never sets it, so only the setter or
	 * direct field access changes it.
	 */
	public int repeatedMethodCount;

	/**
	 * Counter holder for repeated methods, replaced or updated by
	 * getRepeatObj(MethodCallingTreeDTO, boolean).
	 */
	RepeatDataParams repeatObj;

	String sourceNetwork;
	String destNetwork;

	public String getLineNumber() {
		return lineNumber;
	}

	public RepeatDataParams getRepeatObj() {
		return repeatObj;
	}

	public void setRepeatObj(RepeatDataParams repeatObj) {
		this.repeatObj = repeatObj;
	}

	public void setLineNumber(String lineNumber) {
		this.lineNumber = lineNumber;
	}

	public String getWallTime() {
		return wallTime;
	}

	public void setWallTime(String wallTime) {
		this.wallTime = wallTime;
	}

	public String getFqm() {
		return fqm;
	}

	public void setFqm(String fqm) {
		this.fqm = fqm;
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

	public String getCpuTime() {
		return cpuTime;
	}

	public void setCpuTime(String cpuTime) {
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

	public String getWaitTime() {
		return waitTime;
	}

	public void setWaitTime(String waitTime) {
		this.waitTime = waitTime;
	}

	public String getSyncTime() {
		return syncTime;
	}

	public void setSyncTime(String syncTime) {
		this.syncTime = syncTime;
	}

	public String getIoTime() {
		return ioTime;
	}

	public void setIoTime(String ioTime) {
		this.ioTime = ioTime;
	}

	public String getSuspensionTime() {
		return suspensionTime;
	}

	public void setSuspensionTime(String suspensionTime) {
		this.suspensionTime = suspensionTime;
	}

	public String getInstanceType() {
		return instanceType;
	}

	public void setInstanceType(String instanceType) {
		this.instanceType = instanceType;
	}

	public String getPercentage() {
		return percentage;
	}

	public void setPercentage(String percentage) {
		this.percentage = percentage;
	}

	public String getAsyncCall() {
		return asyncCall;
	}

	public void setAsyncCall(String asyncCall) {
		this.asyncCall = asyncCall;
	}

	public String getQueueTime() {
		return queueTime;
	}

	public void setQueueTime(String queueTime) {
		this.queueTime = queueTime;
	}

	public String getSelfTime() {
		return selfTime;
	}

	public void setSelfTime(String selfTime) {
		this.selfTime = selfTime;
	}

	public int getRepeatedMethodCount() {
		return repeatedMethodCount;
	}

	public void setRepeatedMethodCount(int repeatedMethodCount) {
		this.repeatedMethodCount = repeatedMethodCount;
	}

	public String getSourceNetwork() {
		return sourceNetwork;
	}

	public void setSourceNetwork(String sourceNetwork) {
		this.sourceNetwork = sourceNetwork;
	}

	public String getDestNetwork() {
		return destNetwork;
	}

	public void setDestNetwork(String destNetwork) {
		this.destNetwork = destNetwork;
	}

	public String getShowMethodColor() {
		return showMethodColor;
	}

	public void setShowMethodColor(String showMethodColor) {
		this.showMethodColor = showMethodColor;
	}

	public String getEventIdLight() {
		return eventIdLight;
	}

	public void setEventIdLight(String eventIdLight) {
		this.eventIdLight = eventIdLight;
	}

	public String getEventIdDark() {
		return eventIdDark;
	}

	public void setEventIdDark(String eventIdDark) {
		this.eventIdDark = eventIdDark;
	}

	public String getEventId() {
		return eventId;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public String getKeyLine() {
		return keyLine;
	}

	/**
	 * Set as a side effect by colorCallouts and by the Mongo/JDBC error branch in the constructor;
	 * transient, so Java serialization skips it.
	 */
	transient boolean calloutType = false;
	/**
	 * Style token such as "restCallout" or "restCallout,highlightWallTime"; the constructor's
	 * switch turns its final value into the two severity colour fields.
	 */
	String showMethodColor = "";

	public boolean getCalloutType() {
		return calloutType;
	}

	public void setCalloutType(boolean calloutType) {
		this.calloutType = calloutType;
	}

	public void setKeyLine(String keyLine) {
		this.keyLine = keyLine;
	}

	private String eventIdLight;
	private String eventIdDark;
	private transient String eventId;
	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	/**
	 * ID that pairs async start, end and invocation rows; set by colorCallouts or by the asyncCall
	 * branch of the constructor, whichever runs last.
	 */
	private String asyncToBeMatchedId;
	private transient String callOutSeqNo;
	private String dynLogFlag;
	private String entrySeqNum;

	/**
	 * Copies the reference, so both rows then share and update the same RepeatDataParams instance.
	 */
	public void setRepeatObj(MethodCallingTreeDTO newDTO) {
		this.repeatObj = newDTO.repeatObj;
	}

	public MethodCallingTreeDTO() {

	}

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public String getMethodId() {
		return methodId;
	}

	public void setMethodId(String methodId) {
		this.methodId = methodId;
	}

	public String getAsyncToBeMatchedId() {
		return asyncToBeMatchedId;
	}

	public void setAsyncToBeMatchedId(String asyncToBeMatchedId) {
		this.asyncToBeMatchedId = asyncToBeMatchedId;
	}

	/**
	 * For a repeated method, a fresh RepeatDataParams is built from newDTO and stored. Otherwise
	 * the call goes to updateDataCounters on the existing object, so repeatObj must already be
	 * non-null on that path.
	 */
	public RepeatDataParams getRepeatObj(MethodCallingTreeDTO newDTO, boolean isRepeatedMethod) {
		if (isRepeatedMethod) {
			this.repeatObj = new RepeatDataParams(newDTO, true);
			return this.repeatObj;
		}
		return this.repeatObj.updateDataCounters(newDTO);
	}

	/**
	 * Second background colour, used only by the combined tokens in the constructor's switch; it
	 * stays "" otherwise.
	 */
	String severityBgColorField2 = "";

	/**
	 * Any exception thrown while parsing is logged by the outer catch. Fields assigned before the
	 * failure keep their values, and the rest keep their declared defaults, so a bad level or
	 * timeStamp leaves a partly filled row.
	 */
	public MethodCallingTreeDTO(String[] values, HashMap<String, Integer> mapFieldIndex,
			String diffSlowElapsedTimeThreshold, int lineNumber) {
		try {
			// The caller passes a zero-based index, which is stored one-based as text; 0 becomes
			// "1".
			this.lineNumber = (lineNumber + 1) + "";

			methodName = mapFieldIndex.get("methodName") == null ? "NA" : values[mapFieldIndex.get("methodName")];
			seqNo = mapFieldIndex.get("seqNo") == null ? "NA" : values[mapFieldIndex.get("seqNo")];
			callOutSeqNo = mapFieldIndex.get("Callout_SeqNo") == null ? "NA" : values[mapFieldIndex.get("Callout_SeqNo")];
			dynLogFlag = mapFieldIndex.get("DynLogFlag") == null ? "NA" : values[mapFieldIndex.get("DynLogFlag")];
			entrySeqNum = mapFieldIndex.get("EntrySeqNo") == null ? "NA" : values[mapFieldIndex.get("EntrySeqNo")];
			// This must run after seqNo and callOutSeqNo are read, because colorCallouts may copy
			// them into asyncToBeMatchedId.
			showMethodColor = colorCallouts(methodName, seqNo, callOutSeqNo);

			// The rename happens after colorCallouts, so the full "Asynchronous Thread Call
			// New/Old" prefixes are still seen when the colour is chosen.
			if (methodName.startsWith("Asynchronous Thread Call New")
					|| methodName.startsWith("Asynchronous Thread Call Old")) {
				methodName = "Thread Call";
			}
			DrillDownLogger.logDebugLog(className, "", "", "", "show MethodColor-------------" + showMethodColor);
			DrillDownLogger.logDebugLog(className, "", "", "", "callOutType value-------------" + calloutType);
			// Only the exact text "-1.0" maps to "-"; a plain "-1" is kept as is.
			wallTime = mapFieldIndex.get("wallTime") == null ? "-"
					: values[mapFieldIndex.get("wallTime")].equals("-1.0") ? "-" : values[mapFieldIndex.get("wallTime")];
			// A missing column gives -1. A non-integer value throws NumberFormatException, which
			// ends parsing of the remaining fields.
			level = (mapFieldIndex.get("level") == null) ? -1 : Integer.parseInt(values[mapFieldIndex.get("level")]);
			fqm = mapFieldIndex.get("fqm") == null ? "NA" : values[mapFieldIndex.get("fqm")];
			methodId = mapFieldIndex.get("methodId") == null ? "NA" : values[mapFieldIndex.get("methodId")];
			pageName = mapFieldIndex.get("pageName") == null ? "NA" : values[mapFieldIndex.get("pageName")];
			// A missing column gives "0.0", a "-" is kept as "-", and any other value is copied
			// unchanged.
			if (mapFieldIndex.get("timeStamp") == null || !values[mapFieldIndex.get("timeStamp")].equals("-"))
				timeStamp = mapFieldIndex.get("timeStamp") == null ? "0.0" : values[mapFieldIndex.get("timeStamp")];
			else
				timeStamp = "-";

			// A value equal to -9 (for example "-9.0") is zeroed and marks the row
			// "unInstrumented". Any other non-numeric text apart from "-" throws here and ends
			// parsing.
			if (timeStamp != "-" && Double.parseDouble(timeStamp) == -9) {
				timeStamp = "0";
				showMethodColor = "unInstrumented";
			}
			DrillDownLogger.logDebugLog(className, "", "", "", "calloutType value---------" + calloutType);
			className = mapFieldIndex.get("className") == null ? "NA" : values[mapFieldIndex.get("className")];
			methodArgument = mapFieldIndex.get("methodArgument") == null ? "NA"
					: DrillDownQueryUtils.decodeHTMLEncoding(values[mapFieldIndex.get("methodArgument")]);
			// The null check below covers a null element in values, since only a missing column
			// yields "-" here.
			returnValue = mapFieldIndex.get("returnValue") == null ? "-" : values[mapFieldIndex.get("returnValue")];
			if (returnValue == null)
				returnValue = "-";
			subType = mapFieldIndex.get("subType") == null ? "NA" : values[mapFieldIndex.get("subType")];
			pacName = mapFieldIndex.get("pacName") == null ? "NA" : values[mapFieldIndex.get("pacName")];

			// Like the other timing columns below, an exact "-1" becomes "-".
			cpuTime = mapFieldIndex.get("cpuTime") == null ? "-"
					: values[mapFieldIndex.get("cpuTime")].equals("-1") ? "-" : values[mapFieldIndex.get("cpuTime")];
			tierName = mapFieldIndex.get("tierName") == null ? "NA" : values[mapFieldIndex.get("tierName")];
			serverName = mapFieldIndex.get("serverName") == null ? "NA" : values[mapFieldIndex.get("serverName")];
			appName = mapFieldIndex.get("appName") == null ? "NA" : values[mapFieldIndex.get("appName")];

			threadId = mapFieldIndex.get("threadId") == null ? "-"
					: values[mapFieldIndex.get("threadId")].equals("-1") ? "-" : values[mapFieldIndex.get("threadId")];
			DrillDownLogger.logDebugLog(className, "", "", "", "threadId--:" + threadId);
			threadName = mapFieldIndex.get("threadName") == null ? "-"
					: values[mapFieldIndex.get("threadName")].equals("-1") ? "-" : values[mapFieldIndex.get("threadName")];
			startTime = mapFieldIndex.get("startTime") == null ? "NA" : values[mapFieldIndex.get("startTime")];
			// Any non-empty value other than "NA" must parse as a long. It is reformatted as "MM/dd/yy
			// HH:mm:ss:SS" in the JVM default time zone.
			if (!"".equals(startTime) && !"NA".equals(startTime)) {
				startTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(startTime),
						"MM/dd/yy HH:mm:ss:SS", TimeZone.getDefault());
			}
			api = mapFieldIndex.get("api") == null ? "NA" : values[mapFieldIndex.get("api")];

			// By Java precedence this matches any name starting "Mongo DB Call ", or a "JDBC Call"
			// name that also ends with "_error". It replaces the earlier token outright rather
			// than appending to it.
			if (methodName.startsWith("Mongo DB Call ") || methodName.startsWith("JDBC Call")
					&& methodName.endsWith("_error")) {
				showMethodColor = ",highlightWallTime";
				calloutType = true;
			}
			waitTime = mapFieldIndex.get("waitTime") == null ? "-"
					: values[mapFieldIndex.get("waitTime")].equals("-1") ? "-" : values[mapFieldIndex.get("waitTime")];
			syncTime = mapFieldIndex.get("syncTime") == null ? "-"
					: values[mapFieldIndex.get("syncTime")].equals("-1") ? "-" : values[mapFieldIndex.get("syncTime")];
			ioTime = mapFieldIndex.get("ioTime") == null ? "-"
					: values[mapFieldIndex.get("ioTime")].equals("-1") ? "-" : values[mapFieldIndex.get("ioTime")];
			suspensionTime = mapFieldIndex.get("suspensionTime") == null ? "-"
					: values[mapFieldIndex.get("suspensionTime")].equals("-1") ? "-"
							: values[mapFieldIndex.get("suspensionTime")];
			instanceType = mapFieldIndex.get("instanceType") == null ? "NA" : values[mapFieldIndex.get("instanceType")];
			percentage = mapFieldIndex.get("percentage") == null ? "NA" : values[mapFieldIndex.get("percentage")];
			selfTime = mapFieldIndex.get("selfTime") == null ? "NA" : values[mapFieldIndex.get("selfTime")];

			queueTime = mapFieldIndex.get("queueTime") == null ? "NA" : values[mapFieldIndex.get("queueTime")];

			DrillDownLogger.logDebugLog(className, "", "", "",
					"method _exit _tye" + mapFieldIndex.get("method_exit_type"));
			// Exit type codes "3" and "4" are read further down to choose the eventIdLight or
			// eventIdDark colour.
			eventId = mapFieldIndex.get("method_exit_type") == null ? "NA"
					: values[mapFieldIndex.get("method_exit_type")];
			DrillDownLogger.logDebugLog(className, "", "", "", "method exit type in eventId---->" + eventId);
			asyncCall = mapFieldIndex.get("asyncCall") == null ? "NA" : values[mapFieldIndex.get("asyncCall")];
			try {
				// Example: wallTime "120" and threshold "100" turn "restCallout" into
				// "restCallout,highlightWallTime". A wallTime of "-" throws and leaves the token
				// unchanged.
				if (Double.parseDouble(wallTime) >= Double.parseDouble(diffSlowElapsedTimeThreshold)) {
					showMethodColor = showMethodColor + ",highlightWallTime";
				}
			} catch (Exception e) {
				// non-numeric wall time or threshold: no highlighting
			}
			if (threadId.equals("0")) {
				threadId = "-";
			}
			// Example: "1:42" appends "(Async Id:42)" to the method name, sets asyncToBeMatchedId
			// to "42", and replaces any earlier token with "asynCall". A value that starts with
			// "1" but has no colon throws when tempArr[1] is read.
			if (asyncCall.startsWith("1")) {
				String[] tempArr = asyncCall.split(":");
				methodName = methodName + "(Async Id:" + tempArr[1] + ")";
				asyncCall = "Async Invocation";
				asyncToBeMatchedId = tempArr[1];
				showMethodColor = "asynCall";
			} else {
				asyncCall = "-";
			}
			sourceNetwork = mapFieldIndex.get("SourceNetwork") == null ? "-"
					: values[mapFieldIndex.get("SourceNetwork")].equals("-1") ? "-" : values[mapFieldIndex.get("SourceNetwork")];
			destNetwork = mapFieldIndex.get("DestNetwork") == null ? "-"
					: values[mapFieldIndex.get("DestNetwork")].equals("-1") ? "-" : values[mapFieldIndex.get("DestNetwork")];
			// The exit type is applied last, so codes "3" and "4" override every colour token
			// chosen above.
			if (eventId.equals("3"))
				showMethodColor = "eventIdLight";
			else if (eventId.equals("4"))
				showMethodColor = "eventIdDark";

			// The final token picks the colours. For example, "restCallout,highlightWallTime" sets
			// the primary to #70D6C9 and the secondary to #D7D7D7. An unlisted token, including
			// "", leaves both fields "".
			switch (showMethodColor) {

			case "unInstrumented":
				severityBgColorField = "#BEBEBE";
				break;

			case "httpOrthreadCallout":
				severityBgColorField = "#337ABA";
				break;

			case "restCallout":
				severityBgColorField = "#70D6C9";
				break;
			case ",highlightWallTime":
				severityBgColorField = "#D7D7D7";
				break;

			case "restCallout,highlightWallTime":
				severityBgColorField = "#70D6C9";
				severityBgColorField2 = "#D7D7D7";
				break;

			case "httpOrthreadCallout,highlightWallTime":
				severityBgColorField = "#337ABA";
				severityBgColorField2 = "#D7D7D7";
				break;

			case ",highlightWallTime,hghtDiffElapsedTime":
				severityBgColorField = "#D7D7D7";
				severityBgColorField2 = "#5F5F5F";
				break;

			case "asynCall,hghtDiffElapsedTime":
				severityBgColorField = "#337ABA";
				severityBgColorField2 = "#5F5F5F";
				break;

			case ",hghtDiffElapsedTime":
				severityBgColorField = "#5F5F5F";
				break;

			case "eventIdLight":
				severityBgColorField = "#F8E062";
				break;

			case "eventIdDark":
				severityBgColorField = "#B7EF80";
				break;

			case "asynCall":
				severityBgColorField = "#337ABA";
				break;

			case "asynCall,highlightWallTime":
				severityBgColorField = "#337ABA";
				severityBgColorField2 = "#D7D7D7";
				break;

			case "asynCallOutCase":
				severityBgColorField = "#337ABA";
				break;

			default:
				break;
			}
			// Column 33 is read by fixed position rather than through mapFieldIndex; a value of
			// three characters or fewer becomes "NA". A shorter array throws, and the outer catch
			// logs it.
			queryParameter = values[33].length() > 3 ? values[33] : "NA";
		} catch (Exception e) {
			DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
		}
	}

	/**
	 * Classifies the row by method-name prefix and returns the base style token. It also sets
	 * calloutType and, for the async cases, asyncToBeMatchedId. Example: "Async Call Start" with
	 * seqNo "3.2.7" gives "asynCallOutCase" and ID "7". "Asynchronous Thread Call New" with seqNo
	 * "5" gives "asynCall" and ID "5.1".
	 */
	private String colorCallouts(String methodName, String seqNo, String callOutSeqNo) {
		String returnString = "";
		DrillDownLogger.logDebugLog(className, "", "", "", "methodName--------------" + methodName);
		if (methodName.startsWith("HTTP Call") || methodName.startsWith(" Call")
				|| methodName.startsWith("SOCKET Call") || methodName.startsWith("Asynchronous Thread Call Old")) {
			returnString = "httpOrthreadCallout";
			calloutType = true;
		} else if (methodName.startsWith("JMS Call") || methodName.startsWith("JDBC Call")
				|| methodName.startsWith("DB Call") || methodName.startsWith("Mongo DB Call ")
				|| methodName.startsWith("Redis Call") || methodName.startsWith("Exception :")
				|| methodName.startsWith("Dynamo Call")) {
			returnString = "restCallout";
			calloutType = true;
		} else if (methodName.startsWith("Async Call Start")) {
			returnString = "asynCallOutCase";
			this.asyncToBeMatchedId = seqNo.substring(seqNo.lastIndexOf(".") + 1, seqNo.length());
			calloutType = true;
		} else if (methodName.startsWith("Async Call End")) {
			returnString = "asynCallOutCase";
			this.asyncToBeMatchedId = callOutSeqNo;
			calloutType = true;
		} else if (methodName.startsWith("Asynchronous Thread Call New")) {
			returnString = "asynCall";
			this.asyncToBeMatchedId = seqNo + ".1";
			calloutType = false;
		} else if (callOutSeqNo != null && callOutSeqNo.length() > 1) {
			returnString = "asynCall";
			this.asyncToBeMatchedId = callOutSeqNo;
			calloutType = false;
		} else
			calloutType = false;
		return returnString;
	}

	/**
	 * Shows only timestamp, level, name and repeat count.
	 */
	@Override
	public String toString() {
		return "TimeStamp " + timeStamp + ", Level " + level + ", method Name----" + methodName
				+ "-repeatedMethd acount----" + repeatedMethodCount;
	}

	/**
	 * Returns false for the callout prefixes listed and for any name containing "Async Id", which
	 * the constructor appends to async invocations. The prefix list differs from colorCallouts':
	 * it includes MEMCACHE, Cassandra and ADO.NET but not SOCKET or "DB Call".
	 */
	boolean isNotCalloutType(String methodName) {
		if (methodName.startsWith("HTTP Call")) {
			return false;
		} else if (methodName.startsWith("MEMCACHE Call ")) {
			return false;
		} else if (methodName.startsWith("JDBC Call")) {
			return false;
		} else if (methodName.startsWith("Cassandra Call ")) {
			return false;
		} else if (methodName.startsWith("Mongo DB Call ")) {
			return false;
		} else if (methodName.startsWith("ADO.NET Call ")) {
			return false;
		} else if (methodName.startsWith("Redis Call")) {
			return false;
		} else if (methodName.startsWith("JMS Call")) {
			return false;
		} else if (methodName.startsWith("Asynchronous Thread Call New")) {
			return false;
		} else if (methodName.startsWith("Exception :")) {
			return false;
		} else if (methodName.indexOf("Async Id") != -1) {
			return false;
		} else if (methodName.startsWith("Dynamo Call")) {
			return false;
		}
		return true;
	}

	/**
	 * Primary background colour set by the constructor's switch; "" when no case matches.
	 */
	String severityBgColorField = "";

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
