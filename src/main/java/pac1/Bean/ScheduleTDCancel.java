/*
 * Runs once at a schedule's end time to cancel each dump future started by one request and then
 * shut down that request's pool. The shutdown is in finally, so it still happens if a cancel
 * throws.
 */
package pac1.Bean;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

class ScheduleTDCancel implements Runnable {

	ArrayList<ScheduledFuture<?>> futureList = null;
	ScheduledExecutorService schedule = null;

	ScheduleTDCancel(ArrayList<ScheduledFuture<?>> futureList,
			ScheduledExecutorService schedule) {
		this.futureList = futureList;
		this.schedule = schedule;
	}

	@Override
	public void run() {
		Log.debugLog("ScheduleDumpManager",
				"Scheduled Thread Dump cancel case", "", "", new Date() + "");
		try {
			for (ScheduledFuture<?> future : futureList) {
				if (future == null && future.isCancelled()) {
				} else {
					future.cancel(true);
				}

			}

		} finally {
			schedule.shutdown();
		}

	}

}
