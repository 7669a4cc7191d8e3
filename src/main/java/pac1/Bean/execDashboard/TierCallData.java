/*
 * Models the calls from one tier to its backends, each backend holding an optional producer, an
 * optional consumer and a list of BackEndData counters. group merges another tier by matching
 * backends on name, and backENDSelfGrp collapses same-named backends inside one tier. While
 * merging, BackEndData.group turns per-call response values into running totals. postProcess must
 * run after all grouping, because it divides those totals back by call count and rounds them; a
 * later merge would mix averages with totals.
 */
package pac1.Bean.execDashboard;

import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TierCallData implements Serializable {

	private static final Logger logger = LogManager.getLogger(TierCallData.class);
	/**
	 * Starts as one tier name and grows into a comma-joined list as group merges other tiers in.
	 */
	String actualTierName;
	String name;
	String groupName;
	ArrayList<BackEnd> backEnd = new ArrayList<BackEnd>();

	/**
	 * Fills the given target rather than allocating one, so callers pass a new instance. Backends
	 * are copied through BackEnd.copyObject into a new list, while a null list leaves the target's
	 * own list untouched.
	 */
	public TierCallData copyObject(TierCallData tierCallData) {
		tierCallData.setActualTierName(this.actualTierName);
		tierCallData.setName(this.name);
		tierCallData.setGroupName(this.groupName);
		if (backEnd != null) {
			ArrayList<BackEnd> backEndData = new ArrayList<>();
			for (BackEnd backEndObj : backEnd) {
				backEndData.add(backEndObj.copyObject(new BackEnd()));
			}
			tierCallData.setBackEndList(backEndData);
		}
		return tierCallData;
	}

	/**
	 * Collapses backends that share a name within this tier, relying on BackEnd.equals comparing
	 * names. The first occurrence stays in the new list and each later one is merged into it
	 * through BackEnd.group, so [A, B, A'] becomes [A merged with A', B]. The list is swapped only
	 * after the loop, so an exception keeps the old list, though merges already done have changed
	 * its entries.
	 */
	public void backENDSelfGrp() {
		try {
			ArrayList<BackEnd> grpAB = new ArrayList<BackEnd>();
			int index = -1;
			for (int j = 0; j < backEnd.size(); j++)
				if ((index = grpAB.indexOf(backEnd.get(j))) == -1) { // not yet in the group, add it
					grpAB.add(backEnd.get(j));
				} else { // group it if its already within group
					grpAB.get(index).group(backEnd.get(j));
				}
			backEnd = null;
			backEnd = grpAB;
		} catch (Exception e) {
			logger.error("Exception {}", e);
		}
	}

	public static class BackEnd {
		String actualTierName;
		String name;
		Producer producer = null;
		Consumer consumer = null;
		ArrayList<BackEndData> data = new ArrayList<BackEndData>();

		/**
		 * Copies both names and a fresh copy of each data entry into the target; the target's
		 * producer and consumer are not set here.
		 */
		public BackEnd copyObject(BackEnd backEndObj) {
			backEndObj.setActualTierName(actualTierName);
			backEndObj.setName(this.name);
			if (data != null) {
				ArrayList<BackEndData> data = new ArrayList<>();
				for (BackEndData backEndData : this.data) {
					data.add(backEndData.copyObject(new BackEndData()));
				}
				backEndObj.setDataList(data);
			}
			return backEndObj;
		}

		public String getActualTierName() {
			return actualTierName;
		}

		public void setActualTierName(String actualTierName) {
			this.actualTierName = actualTierName;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public ArrayList<BackEndData> getDataList() {
			return this.data;
		}

		public void setDataList(ArrayList<BackEndData> data) {
			this.data = data;
		}

		public Producer getProducer() {
			return producer;
		}

		public void setProducer(Producer producer) {
			this.producer = producer;
		}

		public Consumer getConsumer() {
			return consumer;
		}

		public void setConsumer(Consumer consumerObj) {
			this.consumer = consumerObj;
		}

		/**
		 * to post process the calls and cal count
		 */
		public void postProcess() {
			try {
				if (data == null || data.size() == 0)
					return;
				for (int i = 0; i < data.size(); i++) {
					data.get(i).postProcess();
				}
			} catch (Exception e) {
				logger.error("printStackTrace -> ", e);
			}
		}

		@Override
		public boolean equals(Object obj) {

			if (obj == null) {
				return false;
			}
			if (!(obj instanceof BackEnd)) {
				return false;
			}
			BackEnd tCall = (BackEnd) obj;

			if (this.name.equals(tCall.name)) {
				return true;
			} else {
				return false;
			}

		}

		/**
		 * Merges another backend of the same name into this one. A missing producer or consumer
		 * takes the other's object by reference, while two present ones are merged by their own
		 * group. Data entries 0 and 1 are merged pairwise, so both lists need at least two entries
		 * or an IndexOutOfBoundsException is thrown; entries after index 1 are not merged.
		 */
		public void group(BackEnd toGroup) {
			ArrayList<BackEndData> dataList = toGroup.getDataList();

			/** For producer */
			if (this.getProducer() != null && toGroup.getProducer() != null) {
				this.getProducer().group(toGroup.getProducer());
			} else if (this.getProducer() == null && toGroup.getProducer() != null) {
				this.producer = toGroup.getProducer();
			}

			/** For consumer */
			if (this.getConsumer() != null && toGroup.getConsumer() != null) {
				this.getConsumer().group(toGroup.getConsumer());
			} else if (this.getConsumer() == null && toGroup.getConsumer() != null) {
				this.consumer = toGroup.getConsumer();
			}

			/** For response time and calls */
			this.getDataList().get(0).group(dataList.get(0));
			this.getDataList().get(1).group(dataList.get(1));

		}
	}

	/**
	 * If two tiers found same then group them and consider calculation and adding
	 * data
	 * 
	 * @param toGroup
	 */
	public void group(TierCallData toGroup) {
		// Backends that match by name are merged into the existing entry. Unmatched ones are
		// appended as the same objects, so both tiers then share them.
		for (BackEnd backEnd : toGroup.getBackEndList()) {
			int index = getBackEndList().indexOf(backEnd);

			if (index != -1) {
				getBackEndList().get(index).group(backEnd);
			} else {
				/**
				 * If within the compared tier, its backend found different then add the same to
				 * backend list
				 */
				getBackEndList().add(backEnd);
			}

		}
		// After merging, the tier takes the other side's group name, and the actual names are
		// joined, so "A" and "B" give "A,B".
		this.name = toGroup.groupName;
		this.actualTierName = this.actualTierName + "," + toGroup.actualTierName;

	}

	/**
	 * Counters for one backend call type. resCalls is a per-call value until the entry is grouped;
	 * after that it holds a total until postProcess runs.
	 */
	public static class BackEndData {
		double resCalls;
		boolean async;
		int errors;
		int totalErrors;
		double calls;
		int callCount;
		/**
		 * Number of entries folded into this one; 1 means resCalls is still per call. It is
		 * transient, so serializers such as Gson skip it, and copyObject does not carry it over.
		 */
		transient int groupedCount = 1;
		ArrayList<String> data;

		/**
		 * Copies every counter except groupedCount; the percentage string list is passed by
		 * reference, so source and copy share one list.
		 */
		public BackEndData copyObject(BackEndData backEnddata) {
			backEnddata.setResCalls(resCalls);
			backEnddata.setAsync(async);
			backEnddata.setErrors(errors);
			backEnddata.setTotalErrors(totalErrors);
			backEnddata.setCalls(calls);
			backEnddata.setCallCount(callCount);
			backEnddata.setPercentageData(data);
			return backEnddata;
		}

		public double getResCalls() {
			return resCalls;
		}

		/**
		 * Weighted merge of response values. On the first merge, this entry's per-call value
		 * becomes a total by multiplying by callCount, and then the other's total is added, taken
		 * as is if that side was already grouped. For example, 10 over 4 calls merged with 20 over
		 * 6 calls gives resCalls 160, callCount 10 and groupedCount 2, and postProcess later
		 * yields 16.0.
		 */
		public void group(BackEndData toGroupBEObj) {
			if (groupedCount == 1) {
				this.resCalls *= this.callCount;
			}
			this.resCalls += (toGroupBEObj.groupedCount > 1 ? toGroupBEObj.getResCalls()
					: toGroupBEObj.getResCalls() * toGroupBEObj.getCallCount());
			this.errors += toGroupBEObj.getErrors();
			this.totalErrors += toGroupBEObj.getTotalErrors();
			this.callCount += toGroupBEObj.getCallCount();
			this.calls += toGroupBEObj.getCalls();
			groupedCount++;
		}

		public void setResCalls(double resCalls) {
			this.resCalls = resCalls;
		}

		public boolean isAsync() {
			return async;
		}

		public void setAsync(boolean async) {
			this.async = async;
		}

		public int getErrors() {
			return errors;
		}

		public void setErrors(int errors) {
			this.errors = errors;
		}

		public double getCalls() {
			return calls;
		}

		public void setCalls(double calls) {
			this.calls = calls;
		}

		public int getCallCount() {
			return callCount;
		}

		public void setCallCount(int callCount) {
			this.callCount = callCount;
		}

		public int getTotalErrors() {
			return totalErrors;
		}

		public void setTotalErrors(int totalErrors) {
			this.totalErrors = totalErrors;
		}

		public ArrayList<String> getPercentageData() {
			return data;
		}

		public void setPercentageData(ArrayList<String> data) {
			this.data = data;
		}

		/**
		 * for average of calls
		 */
		public void postProcess() {
			try {
				// Only grouped entries hold totals, so only they are divided; a zero callCount
				// skips the division and leaves the total.
				if (callCount != 0 && groupedCount > 1) {
					this.resCalls /= callCount;
				}
				roundOffValues();
			} catch (Exception e) {
			}
		}

		/**
		 * to round off resCalls
		 */
		public void roundOffValues() {
			try {
				// Formats with Locale.ROOT so the decimal separator is always a dot that
				// parseDouble accepts, keeping three decimals: 16.12345 becomes 16.123.
				this.resCalls = Double.parseDouble(
						new DecimalFormat("##0.000", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(this.resCalls));
				this.errors = Math.round(this.errors);
			} catch (Exception e) {
				logger.error("printStackTrace -> ", e);
			}
		}

	}

	/**
	 * to post process the calls and cal count
	 */
	public void postProcess() {
		// For each backend, processes its data entries and then its producer and consumer where
		// present; a failure is logged and stops the remaining backends.
		try {
			if (backEnd == null || backEnd.size() == 0)
				return;
			for (int i = 0; i < backEnd.size(); i++) {
				backEnd.get(i).postProcess();
				if (backEnd.get(i).getProducer() != null ) {
					backEnd.get(i).getProducer().postProcess();
				}
				if (backEnd.get(i).getConsumer() != null) {
					backEnd.get(i).getConsumer().postProcess();
				}
			}
		} catch (Exception e) {
			logger.error("printStackTrace -> ", e);
		}
	}

	public String getActualTierName() {
		return actualTierName;
	}

	public void setActualTierName(String actualTierName) {
		this.actualTierName = actualTierName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<BackEnd> getBackEndList() {
		return backEnd;
	}

	public void setBackEndList(ArrayList<BackEnd> backEndList) {
		this.backEnd = backEndList;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void runTestMethod() {

		TierCallData tierCallData = new TierCallData();

		tierCallData.actualTierName = "HTTP_SFRT_qe08-openapi.retailer.example_NA";
		tierCallData.name = "HTTP_SFRT_qe08-openapi.retailer.example_NA";

		TierCallData.BackEnd backendData = new TierCallData.BackEnd();
		backendData.actualTierName = "HTTP_SFRT_qe08-openapi.retailer.example_NA";
		backendData.name = "HTTP_SFRT_qe08-openapi.retailer.example_NA";

		TierCallData.BackEndData beData1 = new TierCallData.BackEndData();

		beData1.resCalls = 0.000;
		beData1.async = false;
		beData1.errors = 0;
		beData1.calls = 0.000;
		beData1.callCount = 0;

		TierCallData.BackEndData beData2 = new TierCallData.BackEndData();

		beData2.resCalls = 0.000;
		beData2.async = false;
		beData2.errors = 0;
		beData2.calls = 0.000;
		beData2.callCount = 0;

		backendData.data.add(beData1);
		backendData.data.add(beData2);

		tierCallData.backEnd.add(backendData);

		new GsonBuilder().create();
	}

	public static void main(String[] args) {

		TierCallData obj = new TierCallData();
		obj.runTestMethod();

	}

	/**
	 * Returns false whenever either group name is null, even if the names match. Otherwise tiers
	 * are equal when their names or their group names match.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (!(obj instanceof TierCallData)) {
			return false;
		}
		TierCallData tCall = (TierCallData) obj;
		if (tCall.groupName == null) {
			return false;
		}
		if (this.groupName == null) {
			return false;
		}
		if (this.name.equals(tCall.name)) {
			return true;
		}
		if (this.groupName.equals(tCall.groupName)) {
			return true;
		} else {
			return false;
		}

	}

}
