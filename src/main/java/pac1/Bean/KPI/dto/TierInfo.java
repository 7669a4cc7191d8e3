/*
 * Collects one tier's graph statistics in two lists: per-transaction graphs grouped in
 * TransInfoContainer objects, and aggregated BTStats nodes that sit outside any transaction.
 * addnewObj and addNonBTGraphsIntoList either merge a new entry into an equal one already held or
 * append it. postProcess or postProcessForBT then finalizes each BTStats reached through both
 * lists.
 */
package pac1.Bean.KPI.dto;

import java.util.ArrayList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.TierMap;

public class TierInfo {
	private static final Logger logger = LogManager.getLogger(TierInfo.class);
	String tier;
	/**
	 * Stays null until setTransactionGraphs is called. postProcess skips it while null, but
	 * addnewObj needs it to be set.
	 */
	ArrayList<TransInfoContainer> transactionGraphs = null;
	ArrayList<BTStats> aggregatedGraphs = new ArrayList<BTStats>();
	
	public ArrayList<BTStats> getAggregatedGraphs() {
		return aggregatedGraphs;
	}

	public void setAggregatedGraphs(ArrayList<BTStats> aggregatedGraphs) {
		this.aggregatedGraphs = aggregatedGraphs;
	}

	public ArrayList<TransInfoContainer> getTransactionGraphs() {
		return transactionGraphs;
	}
	
	public void setTransactionGraphs(ArrayList<TransInfoContainer> transactionGraphs) {
		this.transactionGraphs = transactionGraphs;
	}
	
	public String getTier() {
		return tier;
	}
	
	public void setTier(String tier) {
		this.tier = tier;
	}

	public void addTransObject(TransInfo transInfo) {
	}
	
	/**
	 * Passes MIN_DATA to the BTStats of every transaction in every container, then to each
	 * aggregated node. The first exception ends the walk and is only logged, so the entries after
	 * it are left unprocessed.
	 */
	public void postProcess(int MIN_DATA) {
		try {
			if (transactionGraphs != null) {
				for (int i = 0; i < transactionGraphs.size(); i++) {
					ArrayList<TransInfo> tInfo = transactionGraphs.get(i).getTransactions();
					for (int j = 0; j < tInfo.size(); j++) {
						BTStats graphStats = tInfo.get(j).getGraphStats();
						graphStats.postProcess(MIN_DATA);
					}
				}
			}
			
			for(int i = 0; i < aggregatedGraphs.size(); i++){
				aggregatedGraphs.get(i).postProcess(MIN_DATA);
			}
		} catch (Exception ex) {
			logger.error("Exception :", ex);
		}
		
	}

	public void addCPUStsts(BTStats node, String entityGuid) {
		
	}

	public void addNonBTGraphsIntoList(BTStats node, TierMap tierMap) {
		// indexOf matches through equals, so a node equal to one already held is merged into it
		// instead of being added again.
		int index = aggregatedGraphs.indexOf(node);
		if (index == -1) {
			aggregatedGraphs.add(node);
		} else {
			aggregatedGraphs.get(index).merge(node, tierMap);
		}
	}
	
	public void addnewObj(TransInfoContainer container, TierMap tierMap) 
	{
		int index = transactionGraphs.indexOf(container);
		if(index == -1) {
			transactionGraphs.add(container);
		}
		else {
			transactionGraphs.get(index).merge(container, tierMap);
		}
	}

	/**
	 * Performs the same steps as postProcess, in the same order.
	 */
	public void postProcessForBT(int MIN_DATA) 
	{
		try {
			if (transactionGraphs != null) {
				for (int i = 0; i < transactionGraphs.size(); i++) {
					ArrayList<TransInfo> tInfo = transactionGraphs.get(i).getTransactions();
					for (int j = 0; j < tInfo.size(); j++) {
						BTStats graphStats = tInfo.get(j).getGraphStats();
						graphStats.postProcess(MIN_DATA);
					}
				}
			}
			
			for(int i = 0; i < aggregatedGraphs.size(); i++){
				aggregatedGraphs.get(i).postProcess(MIN_DATA);
			}
		} catch (Exception ex) {
			logger.error("Exception :", ex);
		}
	}
	
}
