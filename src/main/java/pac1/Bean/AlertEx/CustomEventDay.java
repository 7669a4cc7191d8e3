/*
 * Serializable holder that pairs an event-day label with two long values, date and futureDate,
 * each read and written directly through its accessors.
 */
package pac1.Bean.AlertEx;

import java.io.Serializable;

public class CustomEventDay implements Serializable
{
	/**
	 * Fixed, so serialized instances stay readable after this class is recompiled.
	 */
	private static final long serialVersionUID = 6840752101075365706L;
	private String eventDay;
	private long date;
	private long futureDate;

	public String getEventDay() {
		return eventDay;
	}

	public void setEventDay(String eventDay) {
		this.eventDay = eventDay;
	}

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public long getFutureDate() {
		return futureDate;
	}

	public void setFutureDate(long futureDate) {
		this.futureDate = futureDate;
	}

	public String toString() {
		return "eventDay = "+eventDay+"date = "+date+"futureDate = "+futureDate;
	}
	

}
