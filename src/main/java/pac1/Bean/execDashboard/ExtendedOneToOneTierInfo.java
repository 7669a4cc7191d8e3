/*
 * Holds the graph keys that describe one tier node: a map from entity name to TierGraphInfo, plus
 * the business transaction PVS and total count keys. The constructor creates the empty map.
 * addVectorInGraphDTOList then fills it, creating a TierGraphInfo the first time an entity appears
 * and adding the vector's graph key on each call. getTierGraphList hands the collected entries out
 * as a list, and toString reports every field.
 */
package pac1.Bean.execDashboard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;

public class ExtendedOneToOneTierInfo
{
	private static final Logger logger = LogManager.getLogger(ExtendedOneToOneTierInfo.class);	
	private String acutalNodeName = null;
	private HashMap<String, TierBackendInfo> destinationTiers = new HashMap<String, TierBackendInfo>();
	/**
	 * Keyed by entity; each value collects the graph keys of every vector added for that entity.
	 */
	HashMap<String, TierGraphInfo> tierGraphDTOMap = null;
	GraphUniqueKeyDTO btPVSGraphDTO = null;
	GraphUniqueKeyDTO btResGraphDTO = null;
	/**
	 * derived VecGraph count.
	 */
	private int derivedVecGraphLen = -1;
	private int entityType = 0;
	/**
	 * Defaults to the business transaction group until setGroupID changes it.
	 */
	private int groupID = ExtendedTierInfo.BUSINESS_TRANS_GROUPID;
	public String className = "ExtendedTierInfo";
	private String icon;
	
	private int ver = 0;

	public int getVer()
	{
		return ver;
	}
	public void setVer(int ver)
	{
		this.ver = ver;
	}
	
	public ExtendedOneToOneTierInfo()
	{
		try{
			init();
		}catch(Exception ex){
			logger.error("printStackTrace -> ",ex);
		}

	}

	private void init()
	{
		try{
			tierGraphDTOMap = new HashMap<String, TierGraphInfo>();
		}catch(Exception ex){
			logger.error("printStackTrace -> ",ex);
		}
	}
	
	/**
	 * Both keys use the business transaction group and the given vector, differing only in graph
	 * id. A failure is logged and leaves any key not yet built unchanged.
	 */
	public void initBTGraphs(String vecName, GraphNames gnames)
	{
		logger.debug("vecName={}", vecName);
		try{
			btPVSGraphDTO = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_PVS_GRAPHID, vecName, gnames);
			btResGraphDTO = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_TOTALCOUNT_GRAPHID, vecName, gnames);
		}catch(Exception ex){
			logger.error("Exception:",ex);
		}
	}
	
	/**
	 * Same as the full form with isDerivedGraph set to true.
	 */
	public void addVectorInGraphDTOList(String vecName, int groupId, int graphIds[], int derivedGraphTypes[], String[] entity, String[] addStrToDerivedFrmula, GraphNames gnames)
	{
		addVectorInGraphDTOList(vecName, groupId, graphIds, derivedGraphTypes, entity, true, addStrToDerivedFrmula, gnames);
	}
	/**
	 * graphIds, derivedGraphTypes and addStrToDerivedFrmula are read at the same index as entity,
	 * so each must have at least entity.length items. The tier level is looked up first as "tier"
	 * and then as "Store!Tier".
	 */
	public void addVectorInGraphDTOList(String vecName, int groupId, int graphIds[], int derivedGraphTypes[], String[] entity, boolean isDerivedGraph, String[] addStrToDerivedFrmula, GraphNames gnames)
	{
		logger.trace("vector={}, groupId={}", vecName, groupId);
		try{
			int hierarchyIndex = TierInfoJSONParser.getHierarchyIndex(groupId, gnames, "tier");
			if(hierarchyIndex == -1)
				hierarchyIndex = TierInfoJSONParser.getHierarchyIndex(groupId, gnames, "Store!Tier");
			
			for(int idx=0; idx<entity.length; idx++){			
				TierGraphInfo tierGraphInfo = tierGraphDTOMap.get(entity[idx]);
				if(tierGraphInfo == null){
					tierGraphInfo = new TierGraphInfo(groupId, graphIds[idx]);
					tierGraphInfo.setEntity(entity[idx]);
					// Derived settings are fixed only when the entity is first seen. With vector
					// "S>T1>H", tier level 1, entity "E" and type 2, the name is "T1_E_2" and the
					// number is that string's hashCode. If both lookups returned -1, the split
					// lookup throws and the catch ends the loop for the remaining entities.
					if(isDerivedGraph){
						tierGraphInfo.setDerivedGraphType(derivedGraphTypes[idx]);
						String hierarchyName = (vecName.split(">")[hierarchyIndex]);
						String derivedGraphName = hierarchyName+"_"+entity[idx]+"_"+derivedGraphTypes[idx];
						tierGraphInfo.setDerivedGraphName(derivedGraphName);
						tierGraphInfo.setDerivedGraphNumber(derivedGraphName.hashCode());
						if(addStrToDerivedFrmula != null)
							tierGraphInfo.setAddStrToDerivedFrmula(addStrToDerivedFrmula[idx]);
					}
					tierGraphDTOMap.put(entity[idx], tierGraphInfo);
				}
				// Runs for new and existing entries alike, so every call adds this vector. The
				// fields below are set again on each call, so isDerivedGraph from the latest call
				// wins.
				tierGraphDTOMap.get(entity[idx]).addGraphUniqueKeyDTO(vecName, groupId, graphIds[idx], gnames);
				tierGraphInfo.setEntity(entity[idx]);
				tierGraphInfo.setDerivedGraph(isDerivedGraph);
				tierGraphInfo.setTierGraphName(getGraphName(entity[idx]));
			}
		}catch(Exception ex){
			logger.error("Exception:",ex);
		}
	}
	
	/**
	 * Maps the known entity constants to short graph names; any other entity is returned
	 * unchanged.
	 */
	private String getGraphName(String entity)
	{
		String graphName = entity;
		if(entity.equals(ExecDashboardConstants.STR_TIER_PVS)){
			graphName = "PVS";
		}else if(entity.equals(ExecDashboardConstants.STR_TIER_RES)){
			graphName = "RES";
		}else if(entity.equals(ExecDashboardConstants.STR_TIER_CPU)){
			graphName = "CPU";
		}else if(entity.equals(ExecDashboardConstants.STR_TIER_COUNT)){
			graphName = "COUNT";
		}else if(entity.equals(ExecDashboardConstants.STR_TIER_EXCEPTION)){
			graphName = "ExceptionRate";
		}else if(entity.equals(ExecDashboardConstants.STR_TIER_NORMAL)){
			graphName = "Normal";
		}else if(entity.equals(ExecDashboardConstants.STR_TIER_VERYSLOW)){
			graphName = "VerySlow";
		}else if(entity.equals(ExecDashboardConstants.STR_TIER_SLOW)){
			graphName = "Slow";
		}else if(entity.equals(ExecDashboardConstants.STR_TIER_ERRORS)){
			graphName = "Errors";
		}else if(entity.equals(ExecDashboardConstants.STR_TIER_CPU_MAX)){
			graphName = "CPU_MAX";
		}else if(entity.equals(ExecDashboardConstants.STR_TIER_PVS_INSTANCE)){
			graphName = "PVS_Instance";
		}else if(entity.equals(ExecDashboardConstants.STR_TIER_SCAN)){
			graphName = "scan";
		}else if(entity.equals(ExecDashboardConstants.STR_TIER_ORDERS)){
			graphName = "orders";
		}
		return graphName;
	}
	
	/**
	 * Collects the non-null map values in HashMap order, which is not fixed.
	 */
	public ArrayList<TierGraphInfo> getTierGraphList()
	{
		ArrayList<TierGraphInfo> tierGraphDTOList = new ArrayList<TierGraphInfo>();
		for(Map.Entry<String, TierGraphInfo> entry : tierGraphDTOMap.entrySet())
		{			
			TierGraphInfo tierGraphInfo = entry.getValue();
			if(tierGraphInfo != null){				
				tierGraphDTOList.add(tierGraphInfo);				
			}
		}
		return tierGraphDTOList;
	}
	public HashMap<String, TierGraphInfo> getTierGraphDTOMap()
	{
		return tierGraphDTOMap;
	}
	public void setTierGraphDTOMap(HashMap<String, TierGraphInfo> tierGraphDTOMap)
	{
		this.tierGraphDTOMap = tierGraphDTOMap;
	}
	public String getAcutalNodeName()
	{
		return acutalNodeName;
	}
	public void setAcutalNodeName(String acutalNodeName)
	{
		this.acutalNodeName = acutalNodeName;
	}
	public String getIcon()
	{
		return icon;
	}
	public void setIcon(String icon)
	{
		this.icon = icon;
	}
	/**
	 * Exposes the destinationTiers map; setDestinationTiers replaces it.
	 */
	public HashMap<String, TierBackendInfo> getBackendTiers()
	{
		return destinationTiers;
	}
	public void setDestinationTiers(HashMap<String, TierBackendInfo> destinationTiers)
	{
		this.destinationTiers = destinationTiers;
	}
	public GraphUniqueKeyDTO getBtPVSGraphDTO() {
		return btPVSGraphDTO;
	}
	public void setBtPVSGraphDTO(GraphUniqueKeyDTO btPVSGraphDTO) {
		this.btPVSGraphDTO = btPVSGraphDTO;
	}
	public GraphUniqueKeyDTO getBtResGraphDTO() {
		return btResGraphDTO;
	}
	public void setBtResGraphDTO(GraphUniqueKeyDTO btResGraphDTO) {
		this.btResGraphDTO = btResGraphDTO;
	}
	public int getDerivedVecGraphLen() {
		return derivedVecGraphLen;
	}
	public int getEntityType() {
		return entityType;
	}
	public void setEntityType(int entityType) {
		this.entityType = entityType;
	}
	public void setDerivedVecGraphLen(int derivedVecGraphLen) {
		this.derivedVecGraphLen = derivedVecGraphLen;
	}
	public int getGroupID() {
		return groupID;
	}
	public void setGroupID(int groupId) {
		this.groupID = groupId;
	}
	
	@Override
	public String toString() {
		return "ExtendedOneToOneTierInfo [acutalNodeName=" + acutalNodeName + ", destinationTiers=" + destinationTiers + ", tierGraphDTOMap=" + tierGraphDTOMap + ", btPVSGraphDTO=" + btPVSGraphDTO + ", btResGraphDTO=" + btResGraphDTO + ", derivedVecGraphLen=" + derivedVecGraphLen + ", entityType=" + entityType + ", className=" + className + ", icon=" + icon + ", ver=" + ver + "]";
	}

}
