/*
 * Holds a partition's list of header timestamps and its last-modified time.
 */
package pac1.Bean.dashboard.data.tool.utils;

import java.time.LocalDateTime;
import java.util.List;

public class PartialPartitionProps {

	private List<Long> arrHeaderTS = null;

	private LocalDateTime lastModified = null;

	public List<Long> getArrHeaderTS() {
		return arrHeaderTS;
	}

	public void setArrHeaderTS(List<Long> arrHeaderTS) {
		this.arrHeaderTS = arrHeaderTS;
	}

	public LocalDateTime getLastModified() {
		return lastModified;
	}

	public void setLastModified(LocalDateTime lastModified) {
		this.lastModified = lastModified;
	}

	/**
	 * Returns the final timestamp in the list; a null list or an empty list throws.
	 */
	public long getLastAvailableSample() {
		return arrHeaderTS.get(arrHeaderTS.size() - 1);
	}

}
