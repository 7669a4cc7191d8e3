/*
 * Holds per-source database statistics for the dashboard: the source and tier names plus cache hit
 * ratio, transaction total, read and write rates and server memory. Gson serializes it through
 * short JSON keys, and the rest is plain getters and setters.
 */
package pac1.Bean.execDashboard;

import com.google.gson.annotations.SerializedName;

public class StoreDBStats {

    /**
     * SerializedName makes Gson read and write these short keys, for example "chr" for the cache
     * hit ratio, instead of the field names. Any JSON producer or consumer must use the same keys.
     */
    @SerializedName("srcName")
	private String dbSourceName;

    @SerializedName("trName")
	private String tierName;

    @SerializedName("chr")
	private double cacheHitRatio;

    @SerializedName("totTrans")
	private double totTransaction;


    @SerializedName("rps")
    private double readPerSec;

    @SerializedName("wrs")
    private double writePerSec;

    @SerializedName("totSrm")
    private double totalServerMem;

	public double getTotalServerMem() {
		return totalServerMem;
	}

	public void setTotalServerMem(double totalServerMem) {
		this.totalServerMem = totalServerMem;
	}

	public String getDbSourceName() {
		return dbSourceName;
	}

	public void setDbSourceName(String dbSourceName) {
		this.dbSourceName = dbSourceName;
	}

	public String getTierName() {
		return tierName;
	}

	public void setTierName(String tierName) {
		this.tierName = tierName;
	}

	public double getCacheHitRatio() {
		return cacheHitRatio;
	}

	public void setCacheHitRatio(double cacheHitRatio) {
		this.cacheHitRatio = cacheHitRatio;
	}

	public double getTotTransaction() {
		return totTransaction;
	}

	public void setTotTransaction(double totTransaction) {
		this.totTransaction = totTransaction;
	}

	public double getReadPerSec() {
		return readPerSec;
	}

	public void setReadPerSec(double readPerSec) {
		this.readPerSec = readPerSec;
	}

	public double getWritePerSec() {
		return writePerSec;
	}

	public void setWritePerSec(double writePerSec) {
		this.writePerSec = writePerSec;
	}

	/**
	 * Prints Java field names, not the JSON keys, so this output does not match the serialized
	 * form.
	 */
	@Override
	public String toString() {
		return "StoreDBStats [dbSourceName=" + dbSourceName + ", tierName=" + tierName + ", pageLifeExpentancy="
				+ ", cacheHitRatio=" + cacheHitRatio + ", totTransaction=" + totTransaction
				+ ", readPerSec=" + readPerSec + ", writePerSec="
				+ writePerSec + ", totalServerMem=" + totalServerMem + "]";
	}

}
