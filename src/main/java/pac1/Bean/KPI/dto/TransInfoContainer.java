/*
 * Groups TransInfo entries under one graph name. Adding through addBTGraphs keeps one entry per
 * equal TransInfo and merges the statistics of later duplicates into it.
 */
package pac1.Bean.KPI.dto;

import java.util.ArrayList;

import pac1.Bean.TierMap;

public class TransInfoContainer {
	
	ArrayList<TransInfo> transactions = new ArrayList<TransInfo>();
	String graphName;
	
	public String getGraphName() {
		return graphName;
	}
	public void setGraphName(String graphName) {
		this.graphName = graphName;
	}
	public ArrayList<TransInfo> getTransactions() {
		return transactions;
	}
	public void setTransactions(ArrayList<TransInfo> transactions) {
		this.transactions = transactions;
	}
	
	public void addBTGraphs(TransInfo transInfo,TierMap tierMap) {
		int index = transactions.indexOf(transInfo);
		if( index == -1) {
			// The incoming object itself is stored, so later merges change its graphStats.
			transactions.add(transInfo);
		}
		else {
			// Merges directly, without TransInfo.merge's exception handling.
			transactions.get(index).graphStats.merge(transInfo.graphStats, tierMap);
		}
	}
	
	public void merge(TransInfoContainer container,TierMap tierMap) {
		for(int i=0;i<container.getTransactions().size();i++) {
			TransInfo transInfo = container.getTransactions().get(i);
			addBTGraphs(transInfo, tierMap);
		}
	}
}
