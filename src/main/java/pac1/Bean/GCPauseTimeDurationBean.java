/*
 * Holds one row of a GC pause breakdown: a duration label, the count of collections in it and
 * their percentage, all as caller-supplied strings.
 */
package pac1.Bean;

public class GCPauseTimeDurationBean {

	private String timeDuration;
	private String countGc;
	private String percentage;

	public GCPauseTimeDurationBean(String timeDuration, String countGc, String percentage) {
		this.timeDuration = timeDuration;
		this.countGc = countGc;
		this.percentage = percentage;

	}

	public String getTimeDuration() {
		return timeDuration;
	}

	public void setTimeDuration(String timeDuration) {
		this.timeDuration = timeDuration;
	}

	public String getCountGc() {
		return countGc;
	}

	public void setCountGc(String countGc) {
		this.countGc = countGc;
	}

	public String getPercentage() {
		return percentage;
	}

	public void setPercentage(String percentage) {
		this.percentage = percentage;
	}

}
