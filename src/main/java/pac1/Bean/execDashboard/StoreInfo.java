/*
 * Represents one store on the dashboard map: location, throughput, response time, error rate and
 * alarm counts, which are merged into one entry per store. group folds another StoreInfo into this
 * one, summing rates and counts and keeping response time as a count-weighted sum. postProcess
 * then derives a status colour from the alarm counts, turns the sums back into averages and resets
 * grpCount. equals matches on storeName alone, and copyObject fills a given instance with every
 * field.
 */
package pac1.Bean.execDashboard;

import pac1.Bean.TimeBasedDataUtils;

public class StoreInfo {

	private String storeName, tierName, cityName, stateName;
	private String lon, lat;
	private double tps, res, eps;

	/**
	 * grpCount starts at 1 for a single, unmerged sample and grows by the other object's grpCount
	 * on each merge.
	 */
	private int count, grpCount = 1;
	private int critical = 0, major = 0, minor = 0;

	private String color, dc;
	/**
	 * Transient, so they are left out of serialization. postProcess uses them to derive eps for a
	 * grouped entry.
	 */
	private transient int errCount;
	private transient long totErrCount;

	public void group(StoreInfo storeInfo) {

		// TPS and eps are summed across stores. A value flagged by isEmptyORNaNSample is reset to
		// 0 on this side and ignored on the incoming side.
		if (TimeBasedDataUtils.isEmptyORNaNSample(tps)) {
			tps = (double) 0;
		}
		if (!TimeBasedDataUtils.isEmptyORNaNSample(storeInfo.getTps())) {
			tps += storeInfo.getTps();
		}

		// response time is weighted by count while grouping
		if (grpCount == 1) {
			// Example: res 100 over count 4 merged with res 50 over count 6 gives 400 + 300 = 700
			// over count 10, and postProcess turns that into 70.
			res *= count;
		}

		if (TimeBasedDataUtils.isEmptyORNaNSample(res)) {
			res = (double) 0;
		}
		if (!TimeBasedDataUtils.isEmptyORNaNSample(storeInfo.getRes())) {
			// An incoming object with grpCount above 1 already holds a weighted sum, so it is
			// added unchanged; otherwise its average is multiplied by its count.
			res += storeInfo.getGrpCount() > 1 ? storeInfo.getRes() : (storeInfo.getRes() * storeInfo.getCount());
		}
		if (!TimeBasedDataUtils.isEmptyORNaNSample(storeInfo.getCount())) {
			count += storeInfo.getCount();
		}
		if (!TimeBasedDataUtils.isEmptyORNaNSample(storeInfo.getErrCount())) {
			errCount += storeInfo.getErrCount();
		}
		if (!TimeBasedDataUtils.isEmptyORNaNSample(storeInfo.getTotErrCount())) {
			totErrCount += storeInfo.getTotErrCount();
		}

		if (TimeBasedDataUtils.isEmptyORNaNSample(eps)) {
			eps = (double) 0;
		}
		if (!TimeBasedDataUtils.isEmptyORNaNSample(storeInfo.getEps())) {
			eps += storeInfo.getEps();
		}

		critical += storeInfo.getCritical();
		major += storeInfo.getMajor();
		minor += storeInfo.getMinor();

		// Two single samples give 1 + 1 = 2, which marks this object as grouped for postProcess.
		grpCount += storeInfo.getGrpCount();

		// An empty tier name or dc is taken from the incoming store; one already set is kept.
		if (tierName.equals("")) {
			tierName += storeInfo.getTierName();
		}

		if (dc.equals("")) {
			dc += storeInfo.getDc();
		}

	}

	public void postProcess() {

		// Colours go by precedence: "GRY" with no tier, then "R" for any critical alarm, then "Y"
		// for major or minor alarms, else "G".
		if (tierName == null || tierName.equals("")) {
			color = "GRY";
		} else if (critical != 0) {
			color = "R";
		} else if (major != 0 || minor != 0) {
			color = "Y";
		} else {
			color = "G";
		}

		if (grpCount > 1) {

			if (count != 0) {
				res /= count;
			}

			// For a grouped entry, the eps summed in group is replaced by the ratio of error count
			// to total error count when that total is non-zero.
			if (totErrCount != 0L) {
				eps = (double) errCount / (double) totErrCount;
			}

		}

		// The reset makes res an average again, so a later group call weights it afresh by count.
		grpCount = 1;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getTierName() {
		return tierName;
	}

	public void setTierName(String tierName) {
		this.tierName = tierName;
	}

	public String getLon() {
		return lon;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public double getTps() {
		return tps;
	}

	public void setTps(double tps) {
		this.tps = tps;
	}

	public double getRes() {
		return res;
	}

	public void setRes(double res) {
		this.res = res;
	}

	public double getEps() {
		return eps;
	}

	public void setEps(double eps) {
		this.eps = eps;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getGrpCount() {
		return grpCount;
	}

	public void setGrpCount(int grpCount) {
		this.grpCount = grpCount;
	}

	public int getCritical() {
		return critical;
	}

	public void setCritical(int critical) {
		this.critical = critical;
	}

	public int getMajor() {
		return major;
	}

	public void setMajor(int major) {
		this.major = major;
	}

	public int getMinor() {
		return minor;
	}

	public void setMinor(int minor) {
		this.minor = minor;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getStateName() {
		return stateName;
	}

	public void setStateName(String stateName) {
		this.stateName = stateName;
	}

	public String getDc() {
		return dc;
	}

	public void setDc(String dc) {
		this.dc = dc;
	}

	public int getErrCount() {
		return errCount;
	}

	public void setErrCount(int errCount) {
		this.errCount = errCount;
	}

	public long getTotErrCount() {
		return totErrCount;
	}

	public void setTotErrCount(long totErrCount) {
		this.totErrCount = totErrCount;
	}

	/**
	 * Two stores are equal only when both names are non-null and match; a null name never equals
	 * anything, including itself.
	 */
	@Override
	public boolean equals(Object obj) {

		if (obj == null) {
			return false;
		}

		if (!(obj instanceof StoreInfo)) {
			return false;
		}

		StoreInfo storeInfo = (StoreInfo) obj;

		if (storeInfo.storeName != null && this.storeName != null) {
			if (storeInfo.storeName.equals(this.storeName)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Copies every field, transient counters included, into the given instance and returns that
	 * same instance.
	 */
	public StoreInfo copyObject(StoreInfo storeInfo) {
		storeInfo.setStoreName(this.storeName);
		storeInfo.setTierName(this.tierName);
		storeInfo.setCityName(this.cityName);
		storeInfo.setStateName(this.stateName);
		storeInfo.setLon(this.lon);
		storeInfo.setLat(this.lat);
		storeInfo.setTps(this.tps);
		storeInfo.setRes(this.res);
		storeInfo.setEps(this.eps);
		storeInfo.setCount(this.count);
		storeInfo.setGrpCount(this.grpCount);
		storeInfo.setCritical(this.critical);
		storeInfo.setMajor(this.major);
		storeInfo.setMinor(this.minor);
		storeInfo.setColor(this.color);
		storeInfo.setDc(this.dc);
		storeInfo.setErrCount(this.errCount);
		storeInfo.setTotErrCount(this.totErrCount);
		return storeInfo;
	}

}
