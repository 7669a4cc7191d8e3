/*
 * Pairs a GC cause with a total time held as a long. The no-argument constructor leaves the cause
 * null and the time 0, and toString prints both, as in "GCTotalTimeBean [gcCause=X, time=120]".
 */
package pac1.Bean;

public class GCTotalTimeBean {

	private String gcCause;
	private long time;

	public GCTotalTimeBean() {

	}

	public GCTotalTimeBean(String gcCause, long time) {

		this.gcCause = gcCause;
		this.time = time;

	}

	public String getGcCause() {
		return gcCause;
	}

	public void setGcCause(String gcCause) {
		this.gcCause = gcCause;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	@Override
	public String toString() {
		return "GCTotalTimeBean [gcCause=" + gcCause + ", time=" + time + "]";
	}

}
