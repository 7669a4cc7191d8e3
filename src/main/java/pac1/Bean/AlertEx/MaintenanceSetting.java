/*
 * Carries one maintenance schedule for a tier as a serializable bean: byte codes for delete
 * status, pattern type and schedule type, the month, week, day and hour fields, start and end time
 * strings, and display strings and long timestamps set by callers. Apart from the constructor
 * defaults, each member is a plain getter or setter that stores or returns its field unchanged.
 * Equality depends only on the fields that shape the schedule. The two long time fields are left
 * out of both Java serialization and Jackson JSON.
 */
package pac1.Bean.AlertEx;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Jackson skips these two bean properties when writing and ignores them when reading, so JSON
 * carries only the string forms startTime and endTime.
 */
@JsonIgnoreProperties({"startTimeLong", "endTimeLong"})
public class MaintenanceSetting implements Serializable {

	private static final long serialVersionUID = 6840752108749365706L;
	private String tierName;
	private byte deleteStatus;
	private byte patternType;
	private byte scheduleType;
	private byte month;
	private byte week;
	private byte day;
	private byte fromHour;
	private byte toHour;
	private String startTime;
	private String endTime;
	// Transient, so a Java-deserialized copy comes back with both longs at zero and callers must
	// set them again.
	private transient long startTimeLong;
	private transient long endTimeLong;
	private String description;
	private long deleteTS;
	private long startLTS;
	private long endLTS;
	private String upcomingTS;
	private String schStr;
	private int id;
	private String schTypeStr;
	// Starts null rather than empty, so readers must handle a missing list.
	private ArrayList<Byte> arrPatternType;
	
	// Sets pattern type 0, schedule type 6 with its label "Custom", and delete status 0; the other
	// byte fields start at zero and the other strings at null.
	public MaintenanceSetting(){
		arrPatternType = null;
		deleteStatus = 0;
		patternType = 0;
		scheduleType = 6;
		schTypeStr = "Custom";
	}
	
	public String getTierName() {
		return tierName;
	}
	public void setTierName(String tierName) {
		this.tierName = tierName;
	}
	public byte getDeleteStatus() {
		return deleteStatus;
	}
	public void setDeleteStatus(byte deleteStatus) {
		this.deleteStatus = deleteStatus;
	}
	public byte getPatternType() {
		return patternType;
	}
	public void setPatternType(byte patternType) {
		this.patternType = patternType;
	}
	public byte getScheduleType() {
		return scheduleType;
	}
	public void setScheduleType(byte scheduleType) {
		this.scheduleType = scheduleType;
	}
	public byte getMonth() {
		return month;
	}
	public void setMonth(byte month) {
		this.month = month;
	}
	public byte getWeek() {
		return week;
	}
	public void setWeek(byte week) {
		this.week = week;
	}
	public byte getDay() {
		return day;
	}
	public void setDay(byte day) {
		this.day = day;
	}
	public byte getFromHour() {
		return fromHour;
	}
	public void setFromHour(byte fromHour) {
		this.fromHour = fromHour;
	}
	public byte getToHour() {
		return toHour;
	}
	public void setToHour(byte toHour) {
		this.toHour = toHour;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public long getDeleteTS() {
		return deleteTS;
	}
	public void setDeleteTS(long deleteTS) {
		this.deleteTS = deleteTS;
	}
	public long getStartLTS() {
		return startLTS;
	}
	public void setStartLTS(long startLTS) {
		this.startLTS = startLTS;
	}
	public long getEndLTS() {
		return endLTS;
	}
	public void setEndLTS(long endLTS) {
		this.endLTS = endLTS;
	}
	public String getUpcomingTS() {
		return upcomingTS;
	}
	public void setUpcomingTS(String upcomingTS) {
		this.upcomingTS = upcomingTS;
	}
	public String getSchStr() {
		return schStr;
	}
	public void setSchStr(String schStr) {
		this.schStr = schStr;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}

	public String getSchTypeStr() {
		return schTypeStr;
	}

	public void setSchTypeStr(String schTypeStr) {
		this.schTypeStr = schTypeStr;
	}

	public ArrayList<Byte> getArrPatternType() {
		return arrPatternType;
	}

	public void setArrPatternType(ArrayList<Byte> arrPatternType) {
		this.arrPatternType = arrPatternType;
	}

	//Start time as long; transient and not written to JSON
	public long getStartTimeLong() {
		return startTimeLong;
	}

	public void setStartTimeLong(long startTimeLong) {
		this.startTimeLong = startTimeLong;
	}

	
	//End time as long; transient and not written to JSON
	public long getEndTimeLong() {
		return endTimeLong;
	}

	public void setEndTimeLong(long endTimeLong) {
		this.endTimeLong = endTimeLong;
	}

	// Every instance returns 5, so equal objects always share a hash, and hash-based collections
	// fall back to equals for every lookup.
	@Override
	public int hashCode() {
		final int prime = 5;
		return prime;
	}

	// Compares day, deleteStatus, endTime, fromHour, month, patternType, scheduleType, startTime,
	// tierName, toHour and week; id, description, timestamps, display strings and arrPatternType
	// are ignored, so two entries that differ only in id compare equal.
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		MaintenanceSetting other = (MaintenanceSetting) obj;
		if (day != other.day)
			return false;
		if (deleteStatus != other.deleteStatus)
			return false;
		if (endTime == null) {
			if (other.endTime != null)
				return false;
		} else if (!endTime.equals(other.endTime))
			return false;
		if (fromHour != other.fromHour)
			return false;
		if (month != other.month)
			return false;
		if (patternType != other.patternType)
			return false;
		if (scheduleType != other.scheduleType)
			return false;
		if (startTime == null) {
			if (other.startTime != null)
				return false;
		} else if (!startTime.equals(other.startTime))
			return false;
		if (tierName == null) {
			if (other.tierName != null)
				return false;
		} else if (!tierName.equals(other.tierName))
			return false;
		if (toHour != other.toHour)
			return false;
		if (week != other.week)
			return false;
		return true;
	}

	@Override
	public String toString() {
		// Omits schTypeStr and the two transient longs; arrPatternType is printed without an
		// equals sign.
		return "MaintenanceSetting [tierName=" + tierName + ", deleteStatus=" + deleteStatus +", patternType=" + patternType +", arrPatternType" + arrPatternType + ", scheduleType=" + scheduleType + ", month=" + month + ", week=" + week +", day=" + day +", fromHour=" + fromHour 
								+", toHour=" + toHour + ", startTime=" + startTime + ", endTime=" + endTime +", description="
								+ description +", deleteTS=" + deleteTS + ", startLTS=" + startLTS + ", endLTS=" + endLTS 
								+", upcomingTS=" + upcomingTS + ", schStr=" + schStr + ", id=" + id + "]";
	}
}
