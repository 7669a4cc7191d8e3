/*
 * Accumulates per-producer call totals, response time and error figures so that several producers
 * can be merged into one dashboard entry. Call group once for each other Producer to fold into
 * this one, then call postProcess once. Grouping turns response time into a running sum weighted
 * by call count; postProcess divides that sum back into an average and rounds the results. The
 * Producer methods only pass through to the inner ProducerData, which holds all the numeric state.
 */
package pac1.Bean.execDashboard;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Producer {
	private static final Logger logger = LogManager.getLogger(Producer.class);

	String actualName = null;
	String name = null;
	/**
	 * Created eagerly, so group and postProcess work on a new Producer without calling setData
	 * first.
	 */
	ProducerData data = new ProducerData();

	public class ProducerData {
		double totalCalls = 0;
		double totalCallCount = 0;
		double totalResTime = 0;
		double totalErrorsPerSec = 0;
		double totalErrors = 0;

		/**
		 * Transient, so serializers that honour the modifier leave it out. It counts the
		 * ProducerData merged into this one, including itself; at 1 totalResTime is still this
		 * producer's own average rather than a weighted sum.
		 */
		transient int groupCount = 1;

		public ProducerData() {
		}

		public double getTotalCalls() {
			return totalCalls;
		}

		public void setTotalCalls(double totalCalls) {
			this.totalCalls = totalCalls;
		}

		public double getTotalCallCount() {
			return totalCallCount;
		}

		public void setTotalCallCount(double totalCallCount) {
			this.totalCallCount = totalCallCount;
		}

		public double getTotalResTime() {
			return totalResTime;
		}

		public void setTotalResTime(double totalResTime) {
			this.totalResTime = totalResTime;
		}

		public double getTotalErrorsPerSec() {
			return totalErrorsPerSec;
		}

		public void setTotalErrorsPerSec(double totalErrorsPerSec) {
			this.totalErrorsPerSec = totalErrorsPerSec;
		}

		public double getTotalErrors() {
			return totalErrors;
		}

		public void setTotalErrors(double totalErrors) {
			this.totalErrors = totalErrors;
		}

		/**
		 * Treats each incoming totalResTime as an average and weights it by that producer's call
		 * count. Example: own res 10 over 2 calls merged with res 20 over 3 calls gives 10*2 +
		 * 20*3 = 80 over 5 calls, and postProcess later turns that into 16. Errors, errors per
		 * second and calls are plain sums.
		 */
		public void group(ProducerData data) {
			// On the first merge only, this object's own average becomes a sum, so both sides are
			// weighted the same way.
			if (groupCount == 1) {
				totalResTime *= totalCallCount;
			}
			totalResTime += (data.getTotalResTime() * data.getTotalCallCount());
			totalErrorsPerSec += data.getTotalErrorsPerSec();
			totalErrors += data.getTotalErrors();
			totalCallCount += data.getTotalCallCount();
			totalCalls += data.getTotalCalls();
			groupCount++;
		}

		public void postProcess() {
			// With no calls the division is skipped rather than dividing by zero. An ungrouped
			// producer keeps its value as an average and is only rounded.
			if (totalCallCount != 0 && groupCount > 1) {
				totalResTime /= totalCallCount;
			}
			roundOffValues();
		}

		/**
		 * Response time and errors per second are rounded to whole numbers. Total calls goes
		 * through roundUp with 3. If anything throws, it is logged and the fields already rounded
		 * stay rounded.
		 */
		public void roundOffValues() {
			try {
				totalResTime = Math.round(totalResTime);
				totalErrorsPerSec = Math.round(totalErrorsPerSec);
				totalCalls = ExtendedTierInfoJSONGenerator.roundUp(totalCalls, 3);
			} catch (Exception e) {
				logger.error("printStackTrace -> ", e);
			}

		}
	}

	public String getActulName() {
		return actualName;
	}

	public void setActulName(String actualName) {
		this.actualName = actualName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ProducerData getData() {
		return data;
	}

	public void setData(ProducerData data) {
		this.data = data;
	}

	/**
	 * Merges only the numeric data; the names of this producer stay as they are.
	 */
	public void group(Producer producer) {
		this.getData().group(producer.getData());
	}

	public void postProcess() {
		this.getData().postProcess();
	}

}
