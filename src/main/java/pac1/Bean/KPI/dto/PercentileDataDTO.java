/*
 * Holds one t-digest per graph key, mapping each GraphUniqueKeyDTO to a TreeDigest from the
 * t-digest library. It also keeps two timestamps as plain longs that start at zero. toString
 * prints only the timestamps, never the map, so log lines stay short even with many graphs.
 */
package pac1.Bean.KPI.dto;

import com.tdunning.math.stats.TreeDigest;

import java.util.Map;

import pac1.Bean.GraphUniqueKeyDTO;

public class PercentileDataDTO {

	Map<GraphUniqueKeyDTO, TreeDigest> percentileDataMap = null;
	private long lastUpdatedTime =0L;
	
	/**
	 * Set apart from lastUpdatedTime. Both change only through their setters, so zero means never
	 * set.
	 */
	private long lastTdigestSampleTime =0L;

	public Map<GraphUniqueKeyDTO, TreeDigest> getPercentileDataMap() {
		return percentileDataMap;
	}

	public void setPercentileDataMap(Map<GraphUniqueKeyDTO, TreeDigest> percentileDataMap) {
		this.percentileDataMap = percentileDataMap;
	}

	public long getLastUpdatedTime() {
		return lastUpdatedTime;
	}

	public void setLastUpdatedTime(long lastUpdatedTime) {
		this.lastUpdatedTime = lastUpdatedTime;
	}
	
	public long getLastTdigestSampleTime() {
		return lastTdigestSampleTime;
	}

	public void setLastTdigestSampleTime(long lastTdigestSampleTime) {
		this.lastTdigestSampleTime = lastTdigestSampleTime;
	}

	@Override
	public String toString() {
		return "PercentileDataDTO [lastUpdatedTime=" + lastUpdatedTime + ", lastTdigestSampleTime=" + lastTdigestSampleTime + "]";
	}

	
	
}
