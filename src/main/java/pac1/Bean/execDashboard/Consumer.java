/*
 * Holds one named consumer and its call metrics, and merges several consumers into one set of
 * figures. group passes the work on to the inner ConsumerData, which keeps response time as a
 * call-weighted sum while merging. postProcess turns that sum back into an average and rounds the
 * values. Call group for each further consumer first, then postProcess once.
 */
package pac1.Bean.execDashboard;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Consumer {
	private static final Logger logger = LogManager.getLogger(Consumer.class);
	String actualName;
	String name;
	ConsumerData data = new ConsumerData();
	
	/**
	 * Inner (non-static) class, so each instance is tied to an enclosing Consumer.
	 */
	public class ConsumerData{
		double totalCalls =0;
		double totalCallCount =0;
		double totalResTime =0;
		double totalErrorsPerSec =0;
		double totalErrors=0;
		/**
		 * Counts this object plus each one merged into it; it is transient, so serialization skips
		 * it.
		 */
		transient int groupCount=1;
		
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
		
		public void group(ConsumerData cd){
			// Only on the first merge is this object's own average weighted by its call count.
			if(groupCount == 1){
				this.totalResTime =this.totalResTime * this.totalCallCount;
			}
			// The merged object's own groupCount is ignored, so its totalResTime is always taken
			// as an average, for example 50 over 4 calls plus 80 over 6 calls gives 200 + 480 =
			// 680.
			this.totalResTime= this.totalResTime + (cd.getTotalResTime() * cd.getTotalCallCount());
			this.totalErrorsPerSec= this.totalErrorsPerSec + cd.getTotalErrorsPerSec();
			this.totalErrors = this.totalErrors + cd.getTotalErrors();
			// Call counts are added after the weighting lines, which need the counts from before
			// the merge.
			this.totalCallCount = this.totalCallCount+ cd.getTotalCallCount();
			this.totalCalls = this.totalCalls + cd.getTotalCalls();
			groupCount++;
		}
		public void postProcess(){
			// Divides only when something was merged and there were calls, for example 680 over 10
			// gives 68.
			if((this.totalCallCount != 0 ) && (groupCount >1)){
				this.totalResTime = this.totalResTime/this.totalCallCount;
			}
			roundOffValues();
		}
		public void roundOffValues() {
			// Response time and errors per second are rounded to whole numbers; any exception in
			// rounding is logged and the values rounded so far are kept.
			try {
				this.totalResTime = Math.round(this.totalResTime);
				this.totalErrorsPerSec = Math.round(this.totalErrorsPerSec);
				// Passes 3 to the rounding helper for total calls, unlike the two whole-number
				// roundings above.
				this.totalCalls = ExtendedTierInfoJSONGenerator.roundUp(this.totalCalls, 3);
			} catch (Exception e) {
				logger.error("printStackTrace -> ", e);
			}
		}
	}

	public String getActualName() {
		return actualName;
	}
	public void setActualName(String actualName) {
		this.actualName = actualName;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public ConsumerData getData() {
		return data;
	}
	public void setData(ConsumerData data) {
		this.data = data;
	}
	
	public void group(Consumer cons){
		this.getData().group(cons.getData());
	}
	public void postProcess(){
		this.getData().postProcess();
	}
	
	
}
