/*
 * Describes the backend calls of one tier node as a fixed list of TierGraphInfo entries, one for
 * each backend metric graph, with a type, node name and property map. The no-argument constructor
 * builds the list in a set order that callers refer to by index, and addVectorInGraphDTOList
 * attaches graph keys to entries chosen by those indexes. The constructor that takes a type leaves
 * the list empty.
 */
package pac1.Bean.execDashboard;

import java.util.ArrayList;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.GraphName.GraphNames;

public class TierBackendInfo {
	private static final Logger logger = LogManager.getLogger(TierBackendInfo.class);
	private String acutalNodeName = null;
	private String type = null;
	private ArrayList<TierGraphInfo> tierGraphDTOList = null;
	private Map<String, String> propMap = null;

	/**
	 * The list starts empty here, so addVectorInGraphDTOList has no positions to reach until
	 * entries are added.
	 */
	public TierBackendInfo(String type) {
		this.type = type;
		this.tierGraphDTOList = new ArrayList<TierGraphInfo>();
	}

	public TierBackendInfo() {
		init();
	}

	private void init() {
		try {

			// The capacity of 3 is only a starting size; ArrayList grows to hold the six entries
			// added below.
			tierGraphDTOList = new ArrayList<TierGraphInfo>(3);
			
			// pos 0
			TierGraphInfo tierBackendCallsGraphs = new TierGraphInfo(ExtendedTierInfo.ND_BACKEND_CALL_GROUP_ID,
					ExtendedTierInfo.ND_BACKEND_CALLS_PER_SEC_GRAPHID);
			tierBackendCallsGraphs.setDerivedGraph(false);
			tierBackendCallsGraphs.setEntity(ExecDashboardConstants.STR_BE_CALLS);
			tierBackendCallsGraphs.setTierGraphName(ExecDashboardConstants.STR_BE_CALLS);
			tierGraphDTOList.add(tierBackendCallsGraphs);
			// pos 1
			TierGraphInfo tierBackendRCallsGraphs = new TierGraphInfo(ExtendedTierInfo.ND_BACKEND_CALL_GROUP_ID,
					ExtendedTierInfo.ND_BACKEND_AVG_RES_TIME_GRAPHID);
			tierBackendRCallsGraphs.setDerivedGraph(false);
			tierBackendRCallsGraphs.setEntity(ExecDashboardConstants.STR_BE_RESCALLS);
			tierBackendRCallsGraphs.setTierGraphName(ExecDashboardConstants.STR_BE_RESCALLS);
			tierGraphDTOList.add(tierBackendRCallsGraphs);
			// pos 2
			TierGraphInfo tierBackendCrCountGraphs = new TierGraphInfo(ExtendedTierInfo.ND_BACKEND_CALL_GROUP_ID,
					ExtendedTierInfo.ND_BACKEND_COUNT_GRAPHID);
			tierBackendCrCountGraphs.setDerivedGraph(false);
			tierBackendCrCountGraphs.setEntity(ExecDashboardConstants.STR_BE_CALLCOUNT);
			tierBackendCrCountGraphs.setTierGraphName(ExecDashboardConstants.STR_BE_CALLCOUNT);
			tierGraphDTOList.add(tierBackendCrCountGraphs);
			// pos 3
			TierGraphInfo tierBackendErrorCrCountGraphs = new TierGraphInfo(ExtendedTierInfo.ND_BACKEND_CALL_GROUP_ID,
					ExtendedTierInfo.ND_BACKEND_ERRORS_GRAPHID);
			tierBackendErrorCrCountGraphs.setDerivedGraph(false);
			tierBackendErrorCrCountGraphs.setEntity(ExecDashboardConstants.STR_BE_ERRORS);
			tierBackendErrorCrCountGraphs.setTierGraphName(ExecDashboardConstants.STR_BE_ERRORS);
			tierGraphDTOList.add(tierBackendErrorCrCountGraphs);

			// pos 4
			TierGraphInfo tierBackendCallsGraph = new TierGraphInfo(ExtendedTierInfo.ND_BACKEND_CALL_GROUP_ID,
					ExtendedTierInfo.ND_BACKEND_TOTAL_CALLS_GRAPHID);
			tierBackendCallsGraph.setDerivedGraph(false);
			tierBackendCallsGraph.setEntity(ExecDashboardConstants.STR_BE_TOTALCALLS);
			tierBackendCallsGraph.setTierGraphName(ExecDashboardConstants.STR_BE_TOTALCALLS);
			tierGraphDTOList.add(tierBackendCallsGraph);

			// pos 5
			TierGraphInfo tierBackendErrorCrCountGraph = new TierGraphInfo(ExtendedTierInfo.ND_BACKEND_CALL_GROUP_ID,
					ExtendedTierInfo.ND_BACKEND_TOTAL_ERRORS_GRAPHID);
			tierBackendErrorCrCountGraph.setDerivedGraph(false);
			tierBackendErrorCrCountGraph.setEntity(ExecDashboardConstants.STR_BE_TOTALERRORS);
			tierBackendErrorCrCountGraph.setTierGraphName(ExecDashboardConstants.STR_BE_TOTALERRORS);
			tierGraphDTOList.add(tierBackendErrorCrCountGraph);

		} catch (Exception ex) {
			logger.error("printStackTrace -> ", ex);
		}
	}

	/**
	 * Adds the same entity and graph name to each indexed entry, so one graph can feed several
	 * metrics. An index outside the list throws; the exception is logged and the remaining indexes
	 * are skipped.
	 */
	public void addVectorInGraphDTOList(String entity, GraphNames graphName, int... position) {
		try {
			for (int i = 0; i < position.length; i++) {
				tierGraphDTOList.get(position[i]).addGraphUniqueKeyDTO(entity, graphName);
			}

		} catch (Exception ex) {
			logger.error("printStackTrace -> ", ex);
		}
	}

	public String getAcutalNodeName() {
		return acutalNodeName;
	}

	public void setAcutalNodeName(String acutalNodeName) {
		this.acutalNodeName = acutalNodeName;
	}

	public ArrayList<TierGraphInfo> getTierGraphDTOList() {
		return tierGraphDTOList;
	}

	public void setTierGraphDTOList(ArrayList<TierGraphInfo> tierGraphDTOList) {
		this.tierGraphDTOList = tierGraphDTOList;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Null until set; neither constructor creates the map.
	 */
	public Map<String, String> getPropMap() {
		return propMap;
	}

	public void setPropMap(Map<String, String> propMap) {
		this.propMap = propMap;
	}

	@Override
	public String toString() {
		return "TierBackendInfo [acutalNodeName=" + acutalNodeName + ", type=" + type + ", tierGraphDTOList="
				+ tierGraphDTOList + ", propMap=" + propMap + "]";
	}
}
