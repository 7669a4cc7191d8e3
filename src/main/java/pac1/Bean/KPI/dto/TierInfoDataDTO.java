/*
 * Carries one tier dashboard response, with a separate field for each request type, and lets
 * several partial responses be combined into one. A request type string picks the field, and an
 * empty or null string means the extended tier data. group fills or merges that field from another
 * instance, postProcess finalizes it, setDCNameInNode enriches it from the given Properties, and
 * getResponseByRequestType returns it, so a caller must pass the same type to each to act on the
 * same field. group, postProcess and setDCNameInNode catch and only log exceptions, so a failure
 * leaves fields as far as they got.
 */
package pac1.Bean.KPI.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

import javax.xml.bind.annotation.XmlRootElement;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.AlertDetails;
import pac1.Bean.KPI.bean.TierInfoUtils;
import pac1.Bean.KPI.constants.KPIConstants;
import pac1.Bean.execDashboard.EDRelatedGraphsData;
import pac1.Bean.execDashboard.EDTierNodeBTJSONData;
import pac1.Bean.execDashboard.ExtendedTierInfoDrilldown;
import pac1.Bean.execDashboard.ExtendedTierInfoJSONGenerator;
import pac1.Bean.execDashboard.ExtendedTierJSONData;
import pac1.Bean.execDashboard.GeoStoreDTO;
import pac1.Bean.execDashboard.IntergrationPointDTO;
import pac1.Bean.execDashboard.JSONGraphData;
import pac1.Bean.execDashboard.TierBusinessTransactionDTO;
import pac1.Bean.execDashboard.TierNodeInfo;

/**
 * Marked as a JAXB root element and Serializable so the whole response can be marshalled or
 * serialized; the static logger stays out of both.
 */
@XmlRootElement
public class TierInfoDataDTO implements Serializable{
	private static final Logger logger = LogManager.getLogger(TierInfoDataDTO.class);
	ExtendedTierJSONData extTierJSONData = null;
	String saveConfigColor = null;
	ArrayList<ExtendedTierInfoDrilldown.TierMetaInfo> tierMetaInfo = null;
	ExtendedTierJSONData instanceFlowMap = null;
	
	IntergrationPointDTO integrationData = null;
	
	TierBusinessTransactionDTO tierBT = null;
	ArrayList<JSONGraphData> chartJSONData = null;
	ArrayList<ExtendedTierInfoJSONGenerator.MainDonut> donutChartData = null;
	ArrayList<AlertDetails> alertDetail = null;
	
	EDRelatedGraphsData edRelatedTableData = null;
	/**
	 * Typed as Object and only stored, handed over by reference in copyObject, and returned for
	 * TIER_LIST; group never fills it.
	 */
	Object tierList = null;
	EDTierNodeBTJSONData btTableData = null;
	EDRelatedGraphsData correlateData = null;
	GeoStoreDTO geoStoreDTO = null;
	String trNum = null;
	String dcName = null;
	
	/**
	 * Opaque context kept only through its getter and setter; copyObject does not carry it over.
	 */
	Object cctx = null;
	
	/**
	 * Fills the given DTO field by field. Fields whose types offer copyObject go into fresh
	 * instances, and list fields get new lists of copied elements. donutChartData, tierList,
	 * btTableData and the strings are handed over by reference, so both DTOs then share them. A
	 * null field here leaves the target's value untouched rather than clearing it.
	 */
	public void copyObject(TierInfoDataDTO newTierInfoDataDTO) {
		if(extTierJSONData != null) 
			newTierInfoDataDTO.setExtTierJSONData(extTierJSONData.copyObject(new ExtendedTierJSONData()));
		
		if(geoStoreDTO != null) 
			newTierInfoDataDTO.setGeoStoreDTO(geoStoreDTO.copyObject(new GeoStoreDTO()));
		
		if(saveConfigColor != null) 
			newTierInfoDataDTO.setSaveConfigColor(saveConfigColor);
		
		// A new list is built so the target never shares this list object, and each element goes
		// through its own copyObject.
		if(tierMetaInfo != null) {
			ArrayList<ExtendedTierInfoDrilldown.TierMetaInfo> newtierMetaInfo = new ArrayList<ExtendedTierInfoDrilldown.TierMetaInfo>();
			for (ExtendedTierInfoDrilldown.TierMetaInfo tierMetaInfo1 : tierMetaInfo) {
				newtierMetaInfo.add(tierMetaInfo1.copyObject(new ExtendedTierInfoDrilldown.TierMetaInfo()));
			}
			newTierInfoDataDTO.setTierMetaInfo(newtierMetaInfo);
		}
		
		if(instanceFlowMap != null)
			newTierInfoDataDTO.setInstanceFlowMap(instanceFlowMap.copyObject(new ExtendedTierJSONData()));
	
		if(integrationData != null)
			newTierInfoDataDTO.setIntegrationData(integrationData.copyObject(new IntergrationPointDTO()));

		if(tierBT != null)
			newTierInfoDataDTO.setTierBT(tierBT.copyObject(new TierBusinessTransactionDTO()));
		
		if(chartJSONData != null) {
			ArrayList<JSONGraphData> newChartJSONData = new ArrayList<JSONGraphData>();
			for (JSONGraphData jsonGraphData : chartJSONData) {
				newChartJSONData.add(jsonGraphData.copyObject(new JSONGraphData()));
			}
			newTierInfoDataDTO.setChartJSONData(newChartJSONData);
		}
		
		if(donutChartData != null)
			newTierInfoDataDTO.setDonutChartData(donutChartData);
		
		if(alertDetail!= null) {
			ArrayList<AlertDetails> newAlertDetails = new ArrayList<AlertDetails>();
			for (AlertDetails alertDetails : alertDetail) {
				newAlertDetails.add(alertDetails.copyObject(new AlertDetails()));
			}
			newTierInfoDataDTO.setAlertDetail(newAlertDetails);
		}
		
		if(edRelatedTableData != null) 
			newTierInfoDataDTO.setEdRelatedTableData(edRelatedTableData.copyObject(new EDRelatedGraphsData())) ;

		if(tierList != null) 
			newTierInfoDataDTO.setTierList(tierList);
		
		if(btTableData != null) 
			newTierInfoDataDTO.setBtTableData(btTableData);
		
		if(correlateData != null) 
			newTierInfoDataDTO.setCorrelateData(correlateData.copyObject(new EDRelatedGraphsData()));
		
		if(trNum != null) 
			newTierInfoDataDTO.setTRNum(trNum);
		
		if(dcName != null) 
			newTierInfoDataDTO.setDCName(dcName);
		
	}
	
	/**
	 * Shorthand for the full group with isExtTierFlow false.
	 */
	public void group(TierInfoDataDTO tierInfoDataDTO, Properties agentProps, Properties btAgentProps,Properties flowMapAgentProp,String request, String subRequest){
		group(tierInfoDataDTO,agentProps,btAgentProps,flowMapAgentProp,request,subRequest,false);
	}
	
	/**
	 * Merges the part of tierInfoDataDTO chosen by request into this DTO. Most branches adopt the
	 * incoming field only while this one is null or empty, so the first non-empty response wins.
	 * The extended tier, integration, chart, BT table, instance flow map and geo branches can also
	 * combine data.
	 */
	public void group(TierInfoDataDTO tierInfoDataDTO, Properties agentProps, Properties btAgentProps,Properties flowMapAgentProp,String request, String subRequest, boolean isExtTierFlow){
		try {
			logger.debug("ReqType = {}, reqObj = {}, extTierJSONData = {}, request = {}, isGroupItself = {}",
							request, tierInfoDataDTO.getResponseByRequestType(request, null), extTierJSONData, request, isExtTierFlow);
			
			if (request == null || request.length() == 0 || request.equals("")) {
				// In the extended-tier flow, an existing value is regrouped on its own into a
				// fresh ExtendedTierJSONData that replaces it, and the incoming DTO's data is not
				// read. The incoming object is adopted only while nothing is held.
				if(isExtTierFlow == true) {
					if(extTierJSONData == null) {
						extTierJSONData = tierInfoDataDTO.getExtTierJSONData();
					} else {
						ExtendedTierJSONData temp = new ExtendedTierJSONData();
						temp.group(this.extTierJSONData,isExtTierFlow);
						this.extTierJSONData = temp;
					}
				} else {
					// Otherwise the first response is adopted by reference and later ones are
					// grouped into it in place, so that first incoming object is changed by later
					// calls.
					if(extTierJSONData == null) {
						extTierJSONData = tierInfoDataDTO.getExtTierJSONData();
					} else {
						this.extTierJSONData.group(tierInfoDataDTO.getExtTierJSONData(),isExtTierFlow);
					}
				}
			}
			else if (request.equals(KPIConstants.SERVER_INSTANCES)) {
				// Server instances come from the first response that has any; later ones are
				// ignored.
				if(this.tierMetaInfo == null || this.tierMetaInfo.size() == 0 ){
					tierMetaInfo = tierInfoDataDTO.getTierMetaInfo();
				}
			}
			else if (request.equals(KPIConstants.BT)) {
				// For the intHealth subrequest, the first integration data is adopted, and group
				// is then called on the held object with the incoming data in both cases. Any
				// other BT subrequest only keeps the first non-null tierBT.
				if(subRequest != null && subRequest.equals("intHealth")) {
					if(integrationData == null) {
						integrationData = tierInfoDataDTO.getIntegrationData();
					}
					this.integrationData.group(tierInfoDataDTO.getIntegrationData(),isExtTierFlow);
				 } else {
					if(tierBT == null) {
						tierBT = tierInfoDataDTO.getTierBT();
					} 
				}
			}
			else if(request.equals(KPIConstants.CHART_DATA)){
				// Chart data is replaced outright when nothing is held or in the extended-tier
				// flow. Otherwise TierInfoUtils.groupTierInfoChartData combines the two lists, and
				// its result becomes the field.
				if(chartJSONData == null || chartJSONData.size() == 0 || isExtTierFlow) {
					chartJSONData = tierInfoDataDTO.getChartJSONData();
				} else {
					chartJSONData =  TierInfoUtils.groupTierInfoChartData(chartJSONData,tierInfoDataDTO.getChartJSONData());
				}
			}
			else if (request.equals(KPIConstants.DONUT_CHART_DATA)) {
				// Donut and alert data, like server instances, keep the first non-empty list.
				if(donutChartData == null || donutChartData.size() == 0){
					donutChartData = tierInfoDataDTO.getDonutChartData();
				}
			}
			else if(request.equals(KPIConstants.ALERT_DETAIL)){
				if(alertDetail == null || alertDetail.size() == 0) {
					alertDetail = tierInfoDataDTO.getAlertDetail();
				}
			}
			else if(request.equals(KPIConstants.ED_RELATED_TABLEDATA)){
				// Replaced while nothing is held, or while either held list exists but is empty; a
				// held object whose lists are both null is kept. For example, held graph data of
				// size 0 lets the next response's table data in.
				if((edRelatedTableData == null) || (edRelatedTableData.getEdRelatedGraphData() !=null && edRelatedTableData.getEdRelatedGraphData().size() == 0) || (edRelatedTableData.getEdRelatedTableData() != null && edRelatedTableData.getEdRelatedTableData().size() == 0)) {
					edRelatedTableData = tierInfoDataDTO.getEdRelatedTableData();
				}
			}
			else if(request.equals(KPIConstants.BT_TABLE_DATA)){
				// Replaced while nothing is held or its tier node list is empty; otherwise the
				// incoming table is grouped into the held one.
				if(btTableData == null || btTableData.getEdTierNodeList().size() == 0) {
					btTableData =  tierInfoDataDTO.getBtTableData();
				} else {
					this.btTableData.group(tierInfoDataDTO.getBtTableData(),isExtTierFlow);
				}
			}
			else if(request.equals(KPIConstants.CORRELATE_DATA)) {
				// Correlation data keeps the first non-null value.
				if(correlateData == null) {
					correlateData =  tierInfoDataDTO.getCorrelateData();
				} 
			}
			else if(request.equals(KPIConstants.INSTANCE_FLOWMAP)) {
				// Follows the extended-tier pattern. The extended-tier flow regroups the held
				// value, even a null one, into a fresh object; otherwise the first flow map is
				// adopted and later ones are grouped into it.
				if(isExtTierFlow){
					ExtendedTierJSONData temp = new ExtendedTierJSONData();
					temp.group(this.instanceFlowMap, isExtTierFlow);
					this.instanceFlowMap = temp;
				}else{
					if(this.instanceFlowMap == null){
						instanceFlowMap = tierInfoDataDTO.getInstanceFlowMap();
					}else{
						this.instanceFlowMap.group(tierInfoDataDTO.getInstanceFlowMap(), isExtTierFlow);
					}
				}
			}
			
			else if(request.equals("geoMap") || request.equals("goodBadStrInfo")|| request.equals("geoMapStoreList")) {

				// The three geo request names share geoStoreDTO. It is replaced when nothing is
				// held or in the extended-tier flow; otherwise the incoming store data is grouped
				// into it.
				if(this.geoStoreDTO == null || isExtTierFlow) {
					this.geoStoreDTO = tierInfoDataDTO.getGeoStoreDTO();
				}else {
					this.geoStoreDTO.group(tierInfoDataDTO.getGeoStoreDTO());
				}
			}
		} catch(Exception ex){
			logger.error("Exception",ex);
		}
	}
	
	/**
	 * Finalizes only the field for reqType after grouping. The extended tier data, intHealth
	 * integration data, each chart, the BT table and geoMap store data get work; every other type
	 * returns at once.
	 */
	public void postProcess(String reqType, String subRequest){
		try {
			if (reqType == null || reqType.length() == 0
					|| reqType.equals("")) {
				if(extTierJSONData == null)
					return;
				// Node info is processed before call data.
				extTierJSONData.postProcessNodeInfo();
				extTierJSONData.postProcessCallData();
				
			}else if (reqType.equals(KPIConstants.SERVER_INSTANCES)) {
				return;
			}else if (reqType.equals(KPIConstants.BT)) {
				if(subRequest != null && subRequest.equals("intHealth")) 
				{
					integrationData.postProcess();
					return;
				}else{
					return;
				}
			}else if (reqType.equals(KPIConstants.CHART_DATA)) {
				if(chartJSONData == null)
					return;
				for(int j=0;j< chartJSONData.size();j++){
					JSONGraphData data = chartJSONData.get(j);
					data.postProcess();
				}
				return ;
			}else if (reqType.equals(KPIConstants.DONUT_CHART_DATA)) {
				return;
			}else if(reqType.equals(KPIConstants.ALERT_DETAIL)){
				return;
			}else if(reqType.equals(KPIConstants.ED_RELATED_TABLEDATA)){
				return;
			}else if(reqType.equals(KPIConstants.BT_TABLE_DATA)){
				this.btTableData.postProcess();
				return;
			}else if(reqType.equals(KPIConstants.CORRELATE_DATA)){
					return;
			}else if (reqType.equals(KPIConstants.INSTANCE_FLOWMAP) ) {
				return ;
			}else if(reqType.equals("geoMap")) {
				if(geoStoreDTO == null){
					return ;
				}
				// Store info is processed before app info.
				geoStoreDTO.postProcessStoreInfoList();
				geoStoreDTO.postProcessAppInfoList();
				return;
			}
		} catch(Exception ex){
			logger.error("Exception",ex);
		}
	}
	
	/**
	 * Passes a null node list to the full version, where flowMapAgentProp takes the place of the
	 * node-name Properties.
	 */
	public void setDCNameInNode(Properties agentProps, Properties btAgentProps,  Properties flowMapAgentProp, String reqType, String subRequest){
			setDCNameInNode(agentProps, btAgentProps, flowMapAgentProp, reqType, subRequest, null);	
	}
	/**
	 * Attaches data-center names from the Properties to the nodes of the field chosen by reqType.
	 * Only the empty request type uses nodesList, and BT intHealth uses agentProps alone.
	 */
	public void setDCNameInNode(Properties agentProps, Properties btAgentProps, Properties nodeNameProp, String reqType, String subRequest, HashMap<String, TierNodeInfo> nodesList){
		try {
			if (reqType == null || reqType.length() == 0 || reqType.equals("")) {
				extTierJSONData.setDCNameInNode(agentProps,btAgentProps, nodeNameProp, nodesList);
				
			}else if (reqType.equals(KPIConstants.SERVER_INSTANCES)) {
				// Server instance metadata receives no names, whether or not it is null.
				if(tierMetaInfo==null)
					return ;
				
			}else if (reqType.equals(KPIConstants.BT)) {
				if(subRequest != null && subRequest.equals("intHealth")) 
				{
					integrationData.setDCNameInNode(agentProps);
					return ;
				}
			}else if (reqType.equals(KPIConstants.CHART_DATA)) {
				return;
			}else if (reqType.equals(KPIConstants.DONUT_CHART_DATA)) {
				return;
			}else if(reqType.equals(KPIConstants.ALERT_DETAIL)){
				return;
			}else if(reqType.equals(KPIConstants.ED_RELATED_TABLEDATA)){
				return ;
			}else if(reqType.equals(KPIConstants.BT_TABLE_DATA)){
				// The BT table gets the agent and BT agent Properties but not the node-name set.
				this.btTableData.setDCNameInNodeInfo(agentProps, btAgentProps);
				return;
			}else if(reqType.equals(KPIConstants.CORRELATE_DATA)){
				return;
			}else if(reqType.equals(KPIConstants.INSTANCE_FLOWMAP)){
				// The flow map is passed to its own method as the first argument, together with
				// the agent and node-name Properties.
				this.instanceFlowMap.setDCNameInNodeForInstance(instanceFlowMap,agentProps, nodeNameProp);
				return ;
			}
		} catch(Exception ex){
			logger.error("Exception",ex);
		}
	}
	
	public EDRelatedGraphsData getCorrelateData() {
		return correlateData;
	}

	public void setCorrelateData(EDRelatedGraphsData correlateData) {
		this.correlateData = correlateData;
	}

	public EDTierNodeBTJSONData getBtTableData() {
		return btTableData;
	}

	public void setBtTableData(EDTierNodeBTJSONData btTableData) {
		this.btTableData = btTableData;
	}

	public Object getTierList() {
		return tierList;
	}

	public void setTierList(Object tierList) {
		this.tierList = tierList;
	}

	public EDRelatedGraphsData getEdRelatedTableData() {
		return edRelatedTableData;
	}

	public void setEdRelatedTableData(EDRelatedGraphsData edRelatedTableData) {
		this.edRelatedTableData = edRelatedTableData;
	}

	public ArrayList<AlertDetails> getAlertDetail() {
		return alertDetail;
	}

	public void setAlertDetail(ArrayList<AlertDetails> alertDetail) {
		this.alertDetail = alertDetail;
	}

	public ArrayList<ExtendedTierInfoJSONGenerator.MainDonut> getDonutChartData() {
		return donutChartData;
	}

	public void setDonutChartData(ArrayList<ExtendedTierInfoJSONGenerator.MainDonut> donutChartData) {
		this.donutChartData = donutChartData;
	}

	public ArrayList<JSONGraphData> getChartJSONData() {
		return chartJSONData;
	}

	public void setChartJSONData(ArrayList<JSONGraphData> chartJSONData) {
		this.chartJSONData = chartJSONData;
	}

	public TierBusinessTransactionDTO getTierBT() {
		return tierBT;
	}

	public void setTierBT(TierBusinessTransactionDTO tierBT) {
		this.tierBT = tierBT;
	}

	public IntergrationPointDTO getIntegrationData() {
		return integrationData;
	}

	public void setIntegrationData(IntergrationPointDTO integrationData) {
		this.integrationData = integrationData;
	}

	public ExtendedTierJSONData getInstanceFlowMap() {
		return instanceFlowMap;
	}

	public void setInstanceFlowMap(ExtendedTierJSONData instanceFlowMap) {
		this.instanceFlowMap = instanceFlowMap;
	}

	public ArrayList<ExtendedTierInfoDrilldown.TierMetaInfo> getTierMetaInfo() {
		return tierMetaInfo;
	}

	public void setTierMetaInfo(ArrayList<ExtendedTierInfoDrilldown.TierMetaInfo> tierMetaInfo) {
		this.tierMetaInfo = tierMetaInfo;
	}

	public String getSaveConfigColor() {
		return saveConfigColor;
	}

	public void setSaveConfigColor(String saveConfigColor) {
		this.saveConfigColor = saveConfigColor;
	}

	public ExtendedTierJSONData getExtTierJSONData() {
		return extTierJSONData;
	}

	public void setExtTierJSONData(ExtendedTierJSONData extTierJSONData) {
		this.extTierJSONData = extTierJSONData;
	}

	/**
	 * Returns the field selected by the request type, using the same mapping as group plus
	 * TIER_LIST; geo data is not among them. An unrecognized type yields a String instead of null,
	 * so a null check cannot tell it from data. For example, reqType "geoMap" returns "Not
	 * HandledgeoMap".
	 */
	public Object getResponseByRequestType(String reqType, String subRequest){
		
		// An empty or null type selects the extended tier data.
		if(reqType == null || reqType.length() == 0 || reqType.equals("")){
			return this.extTierJSONData;
		}
		else if(reqType.equals(KPIConstants.SERVER_INSTANCES)){
			return this.tierMetaInfo;
		}
		else if(reqType.equals(KPIConstants.BT)){
			if(subRequest != null && subRequest.equals("intHealth")){
				return this.integrationData;
			}
			else{
				return this.tierBT;
			}
		}
		else if(reqType.equals(KPIConstants.CHART_DATA)){
			return this.chartJSONData;
		}
		else if(reqType.equals(KPIConstants.DONUT_CHART_DATA)){
			return this.donutChartData;
		}
		else if(reqType.equals(KPIConstants.ALERT_DETAIL)){
			return this.alertDetail;
		}
		else if(reqType.equals(KPIConstants.ED_RELATED_TABLEDATA)){
			return this.edRelatedTableData;
		}
		else if(reqType.equals(KPIConstants.BT_TABLE_DATA)){
			return this.btTableData;
		}
		else if(reqType.equals(KPIConstants.CORRELATE_DATA)){
			return this.correlateData;
		}
		else if(reqType.equals(KPIConstants.INSTANCE_FLOWMAP)){
			return this.instanceFlowMap;
		}
		else if(reqType.equals(KPIConstants.TIER_LIST)){
			return this.tierList;
		}
		return "Not Handled"+reqType;
	}
	
	public String getTRNum() {
		return trNum;
	}

	public void setTRNum(String tRNum) {
		trNum = tRNum;
	}

	public String getDCName() {
		return dcName;
	}

	public void setDCName(String dcName) {
		this.dcName = dcName;
	}

	public GeoStoreDTO getGeoStoreDTO() {
		return geoStoreDTO;
	}

	public void setGeoStoreDTO(GeoStoreDTO geoStoreDTO) {
		this.geoStoreDTO = geoStoreDTO;
	}

	public Object getCctx() {
		return cctx;
	}

	public void setCctx(Object cctx) {
		this.cctx = cctx;
	}
	
}
