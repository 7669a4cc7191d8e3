/*
 * Holds one node of a tier topology tree: its name, level and vector name, a map of child nodes
 * keyed by name and level, and graph keys for the metrics drawn for it. The init methods fill
 * these keys. Each builds one GraphUniqueKeyDTO per metric from a group id, a graph id, a vector
 * name and the shared GraphNames. The caller decides which init methods run for each node, so any
 * key that no init sets stays null. The non-ND init takes its group and graph ids from the parser
 * config on ExtendedTierInfo instead of constants, and marks the node nonbt. toString renders only
 * the child map.
 */
package pac1.Bean.execDashboard;

import java.util.LinkedHashMap;
import java.util.List;

import pac1.Bean.Entity.EntityDataKey;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;

public class ExtendedTierInfoEntity   {
	/**
	 * Name shown for this node. At the last level of a hierarchy it may be several vector parts
	 * joined with the separator.
	 */
	private String entityName=null;
	private String entityLevel=null;
	private String actualName=null;
	/**
	 * Full vector name of the vector that first created this node. Later vectors that reach the
	 * same node leave it unchanged.
	 */
	private String vectorName=null;
	
	private GraphUniqueKeyDTO callPerSecDTO=null;
	private GraphUniqueKeyDTO avgResDTO=null;
	private GraphUniqueKeyDTO countDTO=null;
	private GraphUniqueKeyDTO errorsDTO=null;

	private GraphUniqueKeyDTO pvsSecDTO=null;
	private GraphUniqueKeyDTO totalCountDTO=null;

	private GraphUniqueKeyDTO responseDTO=null;
	private GraphUniqueKeyDTO cpuDTO=null;
	private GraphUniqueKeyDTO exceptionDTO=null;

	private GraphUniqueKeyDTO btPVSDTO=null;
	private GraphUniqueKeyDTO btTotalCountDTO=null;

	private GraphUniqueKeyDTO normalDTO=null;
	private GraphUniqueKeyDTO verySlowDTO=null;
	private GraphUniqueKeyDTO slowDTO=null;
	private GraphUniqueKeyDTO percentageDTO=null;
	private GraphUniqueKeyDTO errorDTO=null;

	private GraphUniqueKeyDTO nonNdPVSDTO=null;
	private GraphUniqueKeyDTO nonNdTotalCountDTO=null;

	/**
	 * Stays bt unless initNonNDGraphDTOS runs. That method sets nonbt even when it finds no config
	 * entries for the group.
	 */
	private String type="bt";//(bt/nonbt)

	/**
	 * No init method fills this array; only the setter assigns it.
	 */
	private GraphUniqueKeyDTO[] arrGraphUniqueKeyDTOs = null;// Array of all graphs
	/**
	 * Child nodes in insertion order, keyed by name and level. The processor descends the tree
	 * through this map, so each entity holds its whole subtree.
	 */
	private LinkedHashMap<EntityDataKey, ExtendedTierInfoEntity> topologyEntityMap=new LinkedHashMap<EntityDataKey, ExtendedTierInfoEntity>();

	/**
	 * Every graph key stays null until an init method runs.
	 */
	public ExtendedTierInfoEntity(String tierName, String tierLevel)
	{
		this.entityName=tierName;
		this.entityLevel=tierLevel;
	}
	
	/**
	 * Builds the four backend-call keys (calls per second, average response, count and total
	 * errors) in the backend call group, all on the vector name passed in.
	 */
	public void initCallInfoGraphDTOS(String orignalvectorName, GraphNames graphNames)
	{
		callPerSecDTO=new GraphUniqueKeyDTO(ExtendedTierInfo.ND_BACKEND_CALL_GROUP_ID, ExtendedTierInfo.ND_BACKEND_CALLS_PER_SEC_GRAPHID, orignalvectorName, graphNames);
		avgResDTO=new GraphUniqueKeyDTO(ExtendedTierInfo.ND_BACKEND_CALL_GROUP_ID, ExtendedTierInfo.ND_BACKEND_AVG_RES_TIME_GRAPHID, orignalvectorName, graphNames);;
		countDTO=new GraphUniqueKeyDTO(ExtendedTierInfo.ND_BACKEND_CALL_GROUP_ID, ExtendedTierInfo.ND_BACKEND_COUNT_GRAPHID, orignalvectorName, graphNames);;
		errorsDTO=new GraphUniqueKeyDTO(ExtendedTierInfo.ND_BACKEND_CALL_GROUP_ID, ExtendedTierInfo.ND_BACKEND_TOTAL_ERRORS_GRAPHID, orignalvectorName, graphNames);;
	}
	
	/**
	 * Builds the tier keys on baseName. The pvs, total count, response and exception keys go in
	 * the PVS/response/count group, and the CPU key goes in the system-stats group.
	 */
	public void initFlowPathGraphDTOS(String baseName, String exactEntityName, GraphNames graphNames)
	{
		String tierName=baseName;
		
		pvsSecDTO=new GraphUniqueKeyDTO(ExtendedTierInfo.TIER_PVS_RES_COUNT_GROUPID, ExtendedTierInfo.TIER_PVS_GRAPHID, baseName, graphNames);
		totalCountDTO=new GraphUniqueKeyDTO(ExtendedTierInfo.TIER_PVS_RES_COUNT_GROUPID, ExtendedTierInfo.TIER_RES_GRAPHID, baseName, graphNames);
		responseDTO=new GraphUniqueKeyDTO(ExtendedTierInfo.TIER_PVS_RES_COUNT_GROUPID, ExtendedTierInfo.TIER_RES_GRAPHID, baseName, graphNames);
		cpuDTO=new GraphUniqueKeyDTO(ExtendedTierInfo.TIER_SYSTEMSTATS_GROUPID, ExtendedTierInfo.TIER_CPUPCT_GRAPHID, baseName, graphNames);
		exceptionDTO=new GraphUniqueKeyDTO(ExtendedTierInfo.TIER_PVS_RES_COUNT_GROUPID, ExtendedTierInfo.TIER_EXCEPTION_GRAPHID, baseName, graphNames);
	}


	/**
	 * Builds the seven business-transaction keys on baseName, all in the business transaction
	 * group.
	 */
	public void initBusinessTransactionGraphDTOS(String baseName, String btFileName, GraphNames graphNames)
	{
		btPVSDTO=new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_PVS_GRAPHID, baseName, graphNames);
		normalDTO=new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_NORMAL_GRAPHID, baseName, graphNames);
		verySlowDTO=new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_VERYSLOW_GRAPHID, baseName, graphNames);
		slowDTO=new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_SLOW_GRAPHID, baseName, graphNames);
		errorDTO=new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_ERROR_GRAPHID, baseName, graphNames);
		percentageDTO=new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_PERCENTAGE_GRAPHID, baseName, graphNames);
		btTotalCountDTO=new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_TOTALCOUNT_GRAPHID, baseName, graphNames);
	}

	/**
	 * Overwrites the pvs, response and total count keys with ids taken from config rather than
	 * constants. It therefore replaces any of these keys that a flow-path init has already set.
	 */
	public void initNonNDGraphDTOS(String baseName,  String btFileName, GraphNames graphNames, int groupId, ExtendedTierInfo extendedTierInfo)
	{
		// Config entries are looked up by the group id written as a decimal string. A group with
		// no entry leaves every key untouched.
		List<String> arrNonNDGrpGrphList =extendedTierInfo.getJsonParser().getNonNdGrpGrph().get(Integer.toString(groupId));
		String tierName=null;
		String strGrpAndGrph=null;
		String strTemp=null;
		if(arrNonNDGrpGrphList!=null)
		{
			for(String nonNdStr:arrNonNDGrpGrphList)
			{
				// Each entry has the form kind:groupId,graphId. For example, pvs:12,3 splits into
				// kind pvs, group 12 and graph 3, and sets pvsSecDTO to that key. An entry missing
				// the colon or comma, or with non-numeric ids, throws out of this method.
				String[] arrGrpGraphIds=nonNdStr.split(":");;
				String strGrpId=arrGrpGraphIds[1].split(",")[0];
				String strGrphId=arrGrpGraphIds[1].split(",")[1];
				// Kinds match ignoring case. Other kinds are skipped, and a later entry of the
				// same kind replaces an earlier one.
				if(arrGrpGraphIds[0].equalsIgnoreCase("pvs"))
				{
					pvsSecDTO=new GraphUniqueKeyDTO(Integer.parseInt(strGrpId), Integer.parseInt(strGrphId), baseName, graphNames);
				}
				else if(arrGrpGraphIds[0].equalsIgnoreCase("res"))
				{
					responseDTO=new GraphUniqueKeyDTO(Integer.parseInt(strGrpId), Integer.parseInt(strGrphId), baseName, graphNames);
				}
				else if(arrGrpGraphIds[0].equalsIgnoreCase("count"))
				{
					totalCountDTO=new GraphUniqueKeyDTO(Integer.parseInt(strGrpId), Integer.parseInt(strGrphId), baseName, graphNames);
				}
			}
		}
		type="nonbt";
	}
	
	public String getEntityName() {
		return entityName;
	}

	public void setEntityName(String tierName) {
		this.entityName = tierName;
	}

	
	public GraphUniqueKeyDTO[] getArrGraphUniqueKeyDTOs() {
		return arrGraphUniqueKeyDTOs;
	}

	public void setArrGraphUniqueKeyDTOs(GraphUniqueKeyDTO[] arrGraphUniqueKeyDTOs) {
		this.arrGraphUniqueKeyDTOs = arrGraphUniqueKeyDTOs;
	}

	/**
	 * Returns the live child map, so a put through it adds a child to this node.
	 */
	public LinkedHashMap<EntityDataKey, ExtendedTierInfoEntity> getTopologyEntityMap() {
		return topologyEntityMap;
	}

	/**
	 * Replaces the whole subtree below this node.
	 */
	public void setTopologyEntityMap(LinkedHashMap<EntityDataKey, ExtendedTierInfoEntity> topologyEntityMap) {
		this.topologyEntityMap = topologyEntityMap;
	}

	public String getEntityLevel() {
		return entityLevel;
	}

	public void setEntityLevel(String tierLevel) {
		this.entityLevel = tierLevel;
	}

	public GraphUniqueKeyDTO getCallPerSecDTO() {
		return callPerSecDTO;
	}

	public void setCallPerSecDTO(GraphUniqueKeyDTO callPerSecDTO) {
		this.callPerSecDTO = callPerSecDTO;
	}

	public GraphUniqueKeyDTO getAvgResDTO() {
		return avgResDTO;
	}

	public void setAvgResDTO(GraphUniqueKeyDTO avgResDTO) {
		this.avgResDTO = avgResDTO;
	}

	public GraphUniqueKeyDTO getCountDTO() {
		return countDTO;
	}

	public void setCountDTO(GraphUniqueKeyDTO countDTO) {
		this.countDTO = countDTO;
	}

	public GraphUniqueKeyDTO getErrorsDTO() {
		return errorsDTO;
	}

	public void setErrorsDTO(GraphUniqueKeyDTO errorsDTO) {
		this.errorsDTO = errorsDTO;
	}

	public String getActualName() {
		return actualName;
	}

	public void setActualName(String actualName) {
		this.actualName = actualName;
	}

	public GraphUniqueKeyDTO getPvsSecDTO() {
		return pvsSecDTO;
	}

	public void setPvsSecDTO(GraphUniqueKeyDTO pvsSecDTO) {
		this.pvsSecDTO = pvsSecDTO;
	}

	public GraphUniqueKeyDTO getTotalCountDTO() {
		return totalCountDTO;
	}

	public void setTotalCountDTO(GraphUniqueKeyDTO totalCountDTO) {
		this.totalCountDTO = totalCountDTO;
	}

	public GraphUniqueKeyDTO getResponseDTO() {
		return responseDTO;
	}

	public void setResponseDTO(GraphUniqueKeyDTO responseDTO) {
		this.responseDTO = responseDTO;
	}

	public GraphUniqueKeyDTO getCpuDTO() {
		return cpuDTO;
	}

	public void setCpuDTO(GraphUniqueKeyDTO cpuDTO) {
		this.cpuDTO = cpuDTO;
	}

	public GraphUniqueKeyDTO getExceptionDTO() {
		return exceptionDTO;
	}

	public void setExceptionDTO(GraphUniqueKeyDTO exceptionDTO) {
		this.exceptionDTO = exceptionDTO;
	}

	public GraphUniqueKeyDTO getNormalDTO() {
		return normalDTO;
	}

	public void setNormalDTO(GraphUniqueKeyDTO normalDTO) {
		this.normalDTO = normalDTO;
	}

	public GraphUniqueKeyDTO getVerySlowDTO() {
		return verySlowDTO;
	}

	public void setVerySlowDTO(GraphUniqueKeyDTO verySlowDTO) {
		this.verySlowDTO = verySlowDTO;
	}

	public GraphUniqueKeyDTO getSlowDTO() {
		return slowDTO;
	}

	public void setSlowDTO(GraphUniqueKeyDTO slowDTO) {
		this.slowDTO = slowDTO;
	}

	public GraphUniqueKeyDTO getErrorDTO() {
		return errorDTO;
	}

	public void setErrorDTO(GraphUniqueKeyDTO errorDTO) {
		this.errorDTO = errorDTO;
	}

	public GraphUniqueKeyDTO getPercentageDTO() {
		return percentageDTO;
	}

	public void setPercentageDTO(GraphUniqueKeyDTO percentageDTO) {
		this.percentageDTO = percentageDTO;
	}

	public GraphUniqueKeyDTO getBtTotalCountDTO() {
		return btTotalCountDTO;
	}

	public void setBtTotalCountDTO(GraphUniqueKeyDTO btTotalCountDTO) {
		this.btTotalCountDTO = btTotalCountDTO;
	}

	public String getVectorName() {
		return vectorName;
	}

	public void setVectorName(String vectorName) {
		this.vectorName = vectorName;
	}

	public GraphUniqueKeyDTO getBtPVSDTO() {
		return btPVSDTO;
	}

	public void setBtPVSDTO(GraphUniqueKeyDTO btPVSDTO) {
		this.btPVSDTO = btPVSDTO;
	}

	public GraphUniqueKeyDTO getNonNdPVSDTO() {
		return nonNdPVSDTO;
	}

	public GraphUniqueKeyDTO getNonNdTotalCountDTO() {
		return nonNdTotalCountDTO;
	}

	public String getType() {
		return type;
	}
	
	/**
	 * Shows the subtree, not this node's own name or keys.
	 */
	@Override
	public String toString()
	{
		return topologyEntityMap.toString();
	}
}
