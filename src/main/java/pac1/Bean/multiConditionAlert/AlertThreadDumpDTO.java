/*
 * Holds Serializable thread dump settings for an alert: how many dumps to take, the interval
 * between them and a timeout, which default to 2, 10 and 5. The class-level Jackson annotation
 * makes JSON binding skip a property named strThreadDumpInfo, and any unknown property, instead of
 * failing. copyAlertThreadDumpDTO returns a new instance with all three values copied.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(value="strThreadDumpInfo", ignoreUnknown=true)
public class AlertThreadDumpDTO implements Serializable {
	private static final long serialVersionUID = 6840745854321285708L;
	private int numExecute = 2;
	private long interval = 10;
	private int timeout =5;
	
	public AlertThreadDumpDTO() {
		super();
	}

	public AlertThreadDumpDTO copyAlertThreadDumpDTO() {
		AlertThreadDumpDTO dumpDTO = new AlertThreadDumpDTO();
		// The copy starts at the defaults, but every field is then overwritten, so it always
		// matches the source.
		dumpDTO.interval = interval;
		dumpDTO.numExecute = numExecute;
		dumpDTO.timeout = timeout;
		return dumpDTO;
	}

	@Override
	public String toString() {
		// The text shows only numExecute and interval.
		return "AlertThreadDumpDTO [numExecute= " + numExecute
				+ ", interval= " + interval
				+ "]";
	}

	public int getNumExecute() {
		return numExecute;
	}

	public void setNumExecute(int numExecute) {
		this.numExecute = numExecute;
	}

	public long getInterval() {
		return interval;
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	public int getTimeout() {
		return timeout;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}
	
}
