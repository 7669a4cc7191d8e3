/*
 * Holds a business transaction table for the flow map and its JSON. Callers fill it with rows of
 * one of three shapes through the add methods, then set the counts, paging indexes, timestamps and
 * health percentages. After totalCount is set, postProcess turns each all-category row's count
 * into its share of the total. toJSONString then writes the whole object with Gson. copyObject
 * gives another instance the same values, with its own row lists but the same row objects and
 * arrays.
 */
package pac1.Bean.execDashboard;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.GsonBuilder;

/**
 * Business transaction (BT) table of one or more tiers: the rows of one BT category (data), of all
 * categories (allrowdata) or the extended rows with their samples (extRowData), with the per-tier
 * row counts and the last indexes for paging.
 */
public class TierBusinessTransactionDTO implements Serializable {

	/**
	 * One BT of the requested category.
	 */
	public static class RowData implements Serializable {
		/**
		 * These fields are package-private and have no getters; they reach the output only through
		 * Gson's field reflection in toJSONString of the enclosing DTO.
		 */
		String bt;
		long count;
		double min;
		double max;
		double avg;
		long totalCount;
		String tier;
		String server;
		String instance;

		public void setBt(String bt) {
			this.bt = bt;
		}

		public void setCount(long count) {
			this.count = count;
		}

		public void setMin(double min) {
			this.min = min;
		}

		public void setMax(double max) {
			this.max = max;
		}

		public void setAvg(double avg) {
			this.avg = avg;
		}

		public void setTotalCount(long totalCount) {
			this.totalCount = totalCount;
		}

		public void setTier(String tier) {
			this.tier = tier;
		}

		public void setServer(String server) {
			this.server = server;
		}

		public void setInstance(String instance) {
			this.instance = instance;
		}
	}

	/**
	 * One BT with the counts and averages of every category.
	 */
	public static class AllRowData implements Serializable {
		String bt;
		/**
		 * Stays 0 unless setoPct is called or postProcess of the enclosing DTO overwrites it from
		 * totalCount.
		 */
		double oPct;
		long normalCount;
		double normalAvg;
		long slowCount;
		double slowAvg;
		long vslowCount;
		double vslowAvg;
		long errorCount;
		double errorAvg;
		long totalCount;
		double totalAvg;
		/**
		 * Unlike the averages beside it, the throughput is an int, so a fractional rate must be
		 * rounded or truncated by the caller.
		 */
		int totalTPS;
		String tier;
		String server;
		String instance;

		public void setBt(String bt) {
			this.bt = bt;
		}

		public void setoPct(double oPct) {
			this.oPct = oPct;
		}

		public void setNormalCount(long normalCount) {
			this.normalCount = normalCount;
		}

		public void setNormalAvg(double normalAvg) {
			this.normalAvg = normalAvg;
		}

		public void setSlowCount(long slowCount) {
			this.slowCount = slowCount;
		}

		public void setSlowAvg(double slowAvg) {
			this.slowAvg = slowAvg;
		}

		public void setVslowCount(long vslowCount) {
			this.vslowCount = vslowCount;
		}

		public void setVslowAvg(double vslowAvg) {
			this.vslowAvg = vslowAvg;
		}

		public void setErrorCount(long errorCount) {
			this.errorCount = errorCount;
		}

		public void setErrorAvg(double errorAvg) {
			this.errorAvg = errorAvg;
		}

		public void setTotalCount(long totalCount) {
			this.totalCount = totalCount;
		}

		public void setTotalAvg(double totalAvg) {
			this.totalAvg = totalAvg;
		}

		public void setTotalTPS(int totalTPS) {
			this.totalTPS = totalTPS;
		}

		public void setTier(String tier) {
			this.tier = tier;
		}

		public void setServer(String server) {
			this.server = server;
		}

		public void setInstance(String instance) {
			this.instance = instance;
		}
	}

	/**
	 * One BT with its response, calls/sec and errors/sec (and those of the compared run) and the
	 * samples of each.
	 */
	public static class ExtRowData implements Serializable {
		String bt;
		double oPct;
		long res;
		double resMin;
		double resMax;
		long calls;
		double cps;
		double cpsMin;
		double cpsMax;
		double eps;
		double epsMin;
		double epsMax;
		boolean compareFlag;
		long cCalls;
		long cRes;
		double cResMin;
		double cResMax;
		double cCps;
		double cCpsMin;
		double cCpsMax;
		double cEps;
		double cEpsMin;
		double cEpsMax;
		String health;
		long normalCount;
		double normalAvg;
		long slowCount;
		double slowAvg;
		long vslowCount;
		double vslowAvg;
		long errorCount;
		double errorAvg;
		/**
		 * The sample setters store the caller's array reference, not a copy, so the caller's later
		 * writes to that array show up in the JSON.
		 */
		double[] callData;
		double[] errorData;
		double[] resData;
		double[] cCallData;
		double[] cErrorData;
		double[] cResData;
		String tier;
		String server;
		String instance;

		public void setBt(String bt) {
			this.bt = bt;
		}

		public void setoPct(double oPct) {
			this.oPct = oPct;
		}

		public void setRes(long res) {
			this.res = res;
		}

		public void setResMin(double resMin) {
			this.resMin = resMin;
		}

		public void setResMax(double resMax) {
			this.resMax = resMax;
		}

		public void setCalls(long calls) {
			this.calls = calls;
		}

		public void setCps(double cps) {
			this.cps = cps;
		}

		public void setCpsMin(double cpsMin) {
			this.cpsMin = cpsMin;
		}

		public void setCpsMax(double cpsMax) {
			this.cpsMax = cpsMax;
		}

		public void setEps(double eps) {
			this.eps = eps;
		}

		public void setEpsMin(double epsMin) {
			this.epsMin = epsMin;
		}

		public void setEpsMax(double epsMax) {
			this.epsMax = epsMax;
		}

		public void setCompareFlag(boolean compareFlag) {
			this.compareFlag = compareFlag;
		}

		public void setcCalls(long cCalls) {
			this.cCalls = cCalls;
		}

		public void setcRes(long cRes) {
			this.cRes = cRes;
		}

		public void setcResMin(double cResMin) {
			this.cResMin = cResMin;
		}

		public void setcResMax(double cResMax) {
			this.cResMax = cResMax;
		}

		public void setcCps(double cCps) {
			this.cCps = cCps;
		}

		public void setcCpsMin(double cCpsMin) {
			this.cCpsMin = cCpsMin;
		}

		public void setcCpsMax(double cCpsMax) {
			this.cCpsMax = cCpsMax;
		}

		public void setcEps(double cEps) {
			this.cEps = cEps;
		}

		public void setcEpsMin(double cEpsMin) {
			this.cEpsMin = cEpsMin;
		}

		public void setcEpsMax(double cEpsMax) {
			this.cEpsMax = cEpsMax;
		}

		public void setHealth(String health) {
			this.health = health;
		}

		public void setNormalCount(long normalCount) {
			this.normalCount = normalCount;
		}

		public void setNormalAvg(double normalAvg) {
			this.normalAvg = normalAvg;
		}

		public void setSlowCount(long slowCount) {
			this.slowCount = slowCount;
		}

		public void setSlowAvg(double slowAvg) {
			this.slowAvg = slowAvg;
		}

		public void setVslowCount(long vslowCount) {
			this.vslowCount = vslowCount;
		}

		public void setVslowAvg(double vslowAvg) {
			this.vslowAvg = vslowAvg;
		}

		public void setErrorCount(long errorCount) {
			this.errorCount = errorCount;
		}

		public void setErrorAvg(double errorAvg) {
			this.errorAvg = errorAvg;
		}

		public void setCallData(double[] callData) {
			this.callData = callData;
		}

		public void setErrorData(double[] errorData) {
			this.errorData = errorData;
		}

		public void setResData(double[] resData) {
			this.resData = resData;
		}

		public void setcCallData(double[] cCallData) {
			this.cCallData = cCallData;
		}

		public void setcErrorData(double[] cErrorData) {
			this.cErrorData = cErrorData;
		}

		public void setcResData(double[] cResData) {
			this.cResData = cResData;
		}

		public void setTier(String tier) {
			this.tier = tier;
		}

		public void setServer(String server) {
			this.server = server;
		}

		public void setInstance(String instance) {
			this.instance = instance;
		}
	}

	/**
	 * Kept as an int, while the row counts are long; postProcess divides the long row totals by
	 * this value.
	 */
	String btCategory;
	int count;
	int totalCount;
	int lastIndex;
	/**
	 * This and the other per-tier arrays are stored and copied by reference, so several DTOs may
	 * share one array.
	 */
	int[] arrCount;
	int[] arrTotalVecListLen;
	int[] arrLastIndex;
	int[] arrPrevLastIndex;
	long startTimeStamp;
	long endTimeStamp;
	String timeZone;
	long[] tsArray;
	long[] ctsArray;
	double hltCriticalPCT;
	double hltMajorPCT;
	/**
	 * allrowdata and extRowData stay null until their first add, and Gson's default skips null
	 * fields, so a table without them has no such key in its JSON.
	 */
	ArrayList<AllRowData> allrowdata;
	ArrayList<RowData> data;
	ArrayList<ExtRowData> extRowData;

	/**
	 * Only data is created here, which lets addRow append without a null check.
	 */
	public TierBusinessTransactionDTO() {
		data = new ArrayList<RowData>();
	}

	/**
	 * Relies on data being non-null; if setData has replaced it with null, this throws
	 * NullPointerException.
	 */
	public void addRow(RowData rowData) {
		data.add(rowData);
	}

	/**
	 * The list is created lazily on the first row, so an empty all-category table stays null
	 * rather than an empty list.
	 */
	public void addAllRowData(AllRowData rowData) {
		if (allrowdata == null)
			allrowdata = new ArrayList<AllRowData>();
		allrowdata.add(rowData);
	}

	/**
	 * Lazy like addAllRowData; rows keep the order of the calls.
	 */
	public void addExtAllRowData(ExtRowData rowData) {
		if (extRowData == null)
			extRowData = new ArrayList<ExtRowData>();
		extRowData.add(rowData);
	}

	/**
	 * Sets each BT's share (percent, 2 decimals) of the total count of all BTs, once the total is
	 * known.
	 */
	public void postProcess() {
		// A zero total would divide by zero, so in that case and with no rows each row keeps its
		// current oPct.
		if (allrowdata == null || totalCount == 0)
			return;
		// Scales to hundredths before rounding: 37 of 200 gives round(1850.0) / 100 = 18.5, and 1
		// of 3 gives round(3333.33) / 100 = 33.33.
		for (AllRowData row : allrowdata)
			row.oPct = Math.round(row.totalCount * 10000.0 / totalCount) / 100.0;
	}

	/**
	 * Fills the given dto and returns that same dto, so one call can both copy and chain.
	 */
	public TierBusinessTransactionDTO copyObject(TierBusinessTransactionDTO dto) {
		dto.btCategory = btCategory;
		dto.count = count;
		dto.totalCount = totalCount;
		dto.lastIndex = lastIndex;
		// Arrays are assigned by reference, so writing into an array of either object changes the
		// other.
		dto.arrCount = arrCount;
		dto.arrTotalVecListLen = arrTotalVecListLen;
		dto.arrLastIndex = arrLastIndex;
		dto.arrPrevLastIndex = arrPrevLastIndex;
		dto.startTimeStamp = startTimeStamp;
		dto.endTimeStamp = endTimeStamp;
		dto.timeZone = timeZone;
		dto.tsArray = tsArray;
		dto.ctsArray = ctsArray;
		dto.hltCriticalPCT = hltCriticalPCT;
		dto.hltMajorPCT = hltMajorPCT;
		// New lists keep the two row sets apart for adds and removes, but they hold the same row
		// objects, so postProcess on the copy also rewrites oPct in this object's rows.
		dto.data = data == null ? null : new ArrayList<RowData>(data);
		dto.allrowdata = allrowdata == null ? null : new ArrayList<AllRowData>(allrowdata);
		dto.extRowData = extRowData == null ? null : new ArrayList<ExtRowData>(extRowData);
		return dto;
	}

	public String toJSONString() {
		// serializeSpecialFloatingPointValues lets NaN or Infinity in any double field be written;
		// without it Gson throws IllegalArgumentException. A new Gson is built on each call.
		return new GsonBuilder().serializeSpecialFloatingPointValues().create().toJson(this);
	}

	public void setBtCategory(String btCategory) {
		this.btCategory = btCategory;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getTotalCount() {
		return totalCount;
	}

	/**
	 * Set this before postProcess, which reads it as the divisor for each row's share.
	 */
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public void setLastIndex(int lastIndex) {
		this.lastIndex = lastIndex;
	}

	public int[] getArrCount() {
		return arrCount;
	}

	/**
	 * Stored as given; the setters for the other arrays and lists also keep the caller's
	 * reference.
	 */
	public void setArrCount(int[] arrCount) {
		this.arrCount = arrCount;
	}

	public int[] getArrTotalVecListLen() {
		return arrTotalVecListLen;
	}

	public void setArrTotalVecListLen(int[] arrTotalVecListLen) {
		this.arrTotalVecListLen = arrTotalVecListLen;
	}

	public int[] getArrLastIndex() {
		return arrLastIndex;
	}

	public void setArrLastIndex(int[] arrLastIndex) {
		this.arrLastIndex = arrLastIndex;
	}

	public void setArrPrevLastIndex(int[] arrPrevLastIndex) {
		this.arrPrevLastIndex = arrPrevLastIndex;
	}

	public void setStartTimeStamp(long startTimeStamp) {
		this.startTimeStamp = startTimeStamp;
	}

	public void setEndTimeStamp(long endTimeStamp) {
		this.endTimeStamp = endTimeStamp;
	}

	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}

	public void setTsArray(long[] tsArray) {
		this.tsArray = tsArray;
	}

	public void setCtsArray(long[] ctsArray) {
		this.ctsArray = ctsArray;
	}

	public void setHltCriticalPCT(double hltCriticalPCT) {
		this.hltCriticalPCT = hltCriticalPCT;
	}

	public void setHltMajorPCT(double hltMajorPCT) {
		this.hltMajorPCT = hltMajorPCT;
	}

	public ArrayList<AllRowData> getAllrowdata() {
		return allrowdata;
	}

	public void setAllrowdata(ArrayList<AllRowData> allrowdata) {
		this.allrowdata = allrowdata;
	}

	/**
	 * Replaces the list made by the constructor; later addRow calls append to the list passed
	 * here.
	 */
	public void setData(ArrayList<RowData> data) {
		this.data = data;
	}

	public void setExtRowData(ArrayList<ExtRowData> extRowData) {
		this.extRowData = extRowData;
	}
}
