/*
 * Groups the data kept for one trans info entry: test run data, derived data, a JSON data object,
 * tier mapping and mapped group graph info, plus a last-check timestamp and a status flag. Every
 * method only reads or replaces one field, apart from toString.
 */
package pac1.Bean;

import pac1.Bean.KPI.dto.TransInfoJSONDataDTO;
import pac1.Bean.execDashboard.TierMappingInfo;

public class TransInfoTbtrdDAO {
	

	private TimeBasedTestRunData transInfoTbTrd = null;
	/**
	 * Derived data and the JSON data object start as empty instances, while the test run data,
	 * tier mapping and group graph fields start null until set.
	 */
	DerivedDataDTO derivedDataDTO = new DerivedDataDTO();
	TransInfoJSONDataDTO transInfoDataDTO = new TransInfoJSONDataDTO();
	TierMappingInfo tierMappingInfo = null;
	MappedGroupGraphInfo mappedGroupGraphInfo = null;
	

	/**
	 * Starts at the wall-clock time in milliseconds when the object is created, not at zero.
	 */
	private long lastCheckTime = System.currentTimeMillis();
	/**
	 * Stays false until setStatus is called.
	 */
	private boolean status = false;
	/* Key for the trans info entry */
	public static String TBTRD_TRANSINFO = "transTBTRD";
	
	
	public TimeBasedTestRunData getTransInfoTbTrd() {
		return transInfoTbTrd;
	}
	public void setTransInfoTbTrd(TimeBasedTestRunData transInfoTbTrd) {
		this.transInfoTbTrd = transInfoTbTrd;
	}
	public DerivedDataDTO getDerivedDataDTO() {
		return derivedDataDTO;
	}
	public void setDerivedDataDTO(DerivedDataDTO derivedDataDTO) {
		this.derivedDataDTO = derivedDataDTO;
	}
	public TransInfoJSONDataDTO getTransInfoDataDTO() {
		return transInfoDataDTO;
	}
	public void setTransInfoDataDTO(TransInfoJSONDataDTO transInfoDataDTO) {
		this.transInfoDataDTO = transInfoDataDTO;
	}
	public TierMappingInfo getTierMappingInfo() {
		return tierMappingInfo;
	}
	public void setTierMappingInfo(TierMappingInfo tierMappingInfo) {
		this.tierMappingInfo = tierMappingInfo;
	}
	public MappedGroupGraphInfo getMappedGroupGraphInfo() {
		return mappedGroupGraphInfo;
	}
	public void setMappedGroupGraphInfo(MappedGroupGraphInfo mappedGroupGraphInfo) {
		this.mappedGroupGraphInfo = mappedGroupGraphInfo;
	}
	public long getLastCheckTime() {
		return lastCheckTime;
	}
	public void setLastCheckTime(long lastCheckTime) {
		this.lastCheckTime = lastCheckTime;
	}
	public boolean isStatus() {
		return status;
	}
	public void setStatus(boolean status) {
		this.status = status;
	}
	



	@Override
	public String toString() {
		// Leaves out lastCheckTime and status, and any field that is still null prints as "null".
		return "TransInfoTbtrdDAO [transInfoTbTrd=" + transInfoTbTrd + ", derivedDataDTO=" + derivedDataDTO
				+ ", transInfoDataDTO=" + transInfoDataDTO + ", tierMappingInfo=" + tierMappingInfo
				+ ", mappedGroupGraphInfo=" + mappedGroupGraphInfo + "]";
	}
	

	

	
	
	
}
