/*
 * Describes one transaction graph in a tier, identified by its transaction, mapped tier and graph
 * names, and carries its BTStats. Equality uses only those three names, so TransInfoContainer can
 * find an entry matching a new one and merge the statistics into it.
 */
package pac1.Bean.KPI.dto;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.TierMap;

public class TransInfo {
	private static final Logger logger = LogManager.getLogger(TransInfo.class);
	String transName = null;
	String mappedTierName;
	String graphName = null;
	BTStats graphStats = null;
	public String getTransName() {
		return transName;
	}
	public void setTransName(String transName) {
		this.transName = transName;
	}
	public String getMappedTierName() {
		return mappedTierName;
	}
	public void setMappedTierName(String mappedTierName) {
		this.mappedTierName = mappedTierName;
	}
	public String getGraphName() {
		return graphName;
	}
	public void setGraphName(String graphName) {
		this.graphName = graphName;
	}
	public BTStats getGraphStats() {
		return graphStats;
	}
	public void setGraphStats(BTStats graphStats) {
		this.graphStats = graphStats;
	}
	
	/**
	 * Merges the other entry's statistics into this entry's BTStats; any exception is logged and
	 * not rethrown.
	 */
	public void merge(TransInfo transInfo, TierMap tierMap) {
	
		try {
			graphStats.merge(transInfo.graphStats, tierMap);
		} catch (Exception e) {
			logger.error("Exception :", e);
		}
	}
	
	/**
	 * Two entries are equal when all three names match, with a null name matching only null.
	 * graphStats is left out, so entries with different statistics still match.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		TransInfo other = (TransInfo) obj;
		if (graphName == null) {
			if (other.graphName != null)
				return false;
		} else if (!graphName.equals(other.graphName))
			return false;
		if (mappedTierName == null) {
			if (other.mappedTierName != null)
				return false;
		} else if (!mappedTierName.equals(other.mappedTierName))
			return false;
		if (transName == null) {
			if (other.transName != null)
				return false;
		} else if (!transName.equals(other.transName))
			return false;
		return true;
	}
}
