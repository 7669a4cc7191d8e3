package pac1.Bean.irm;

import java.util.ArrayList;

/**
 * One allowed JVM recycle window of a rule: start and end hour and the days of the week.
 */
public class RecycleTimeInfo {
	int startTime;
	int endTime;
	ArrayList<Integer> days;

	public int getStartTime() {
		return startTime;
	}

	public void setStartTime(int startTime) {
		this.startTime = startTime;
	}

	public int getEndTime() {
		return endTime;
	}

	public void setEndTime(int endTime) {
		this.endTime = endTime;
	}

	public ArrayList<Integer> getDays() {
		return days;
	}

	public void setDays(ArrayList<Integer> days) {
		this.days = days;
	}}
