/*
 * Holds one deadlock entry as four strings: the thread name, the object it waits on, the object it
 * has locked, and lockedheldBy. Each is set and read through plain accessors with no checks.
 */
package pac1.Bean;

public class DeadlockInfoDTO {

	private String threadName;
	private String waitingObject;
	private String lockedObject;
	private String lockedheldBy;

	public String getLockedheldBy() {
		return lockedheldBy;
	}

	public void setLockedheldBy(String lockedheldBy) {
		this.lockedheldBy = lockedheldBy;
	}

	public String getThreadName() {
		return threadName;
	}

	public void setThreadName(String threadName) {
		this.threadName = threadName;
	}

	public String getWaitingObject() {
		return waitingObject;
	}

	public void setWaitingObject(String waitingObject) {
		this.waitingObject = waitingObject;
	}

	public String getLockedObject() {
		return lockedObject;
	}

	public void setLockedObject(String lockedObject) {
		this.lockedObject = lockedObject;
	}

}
