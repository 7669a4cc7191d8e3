/*
 * Plain holder for the naming, metadata, rollup and numeric-id fields of one split entry,
 * identified by btName and btID. Only the bulk id setter touches more than one field; every other
 * method is a single-field getter or setter, or toString.
 */
package pac1.Bean.dashboard.data;

import java.util.LinkedHashMap;

public class BTSplitInfoInput
{
	private String btName;
	/**
	 * Starts at -1 until setBtID or setAllParamsOfBTSplitInfo sets it, while the other numeric ids
	 * start at 0.
	 */
	private int btID = -1;
	/**
	 * Starts as an empty LinkedHashMap, so entries keep insertion order; setHmMetaData replaces
	 * the reference and can set it to null.
	 */
	private LinkedHashMap<String,String> hmMetaData = new LinkedHashMap<String,String>();
		
	//meta info of bt
	private String storeId;
	private String terminalId;
	private String associateID;
	
	//rollup info
	private String tierName;
	private String serverName;
	private String instanceName;
	private String gGV;
	private String level;
	
	//ids
	private int tierId;
	private int serverId;
	private int instanceId;
	
	//dataType
	private byte dataType = 2;
	
	public LinkedHashMap<String , String> getHmMetaData()
	{
		return hmMetaData;
	}
	public void setHmMetaData(LinkedHashMap<String , String> hmMetaData)
	{
		this.hmMetaData = hmMetaData;
	}
	
	
	public int getBtID() {
		return btID;
	}
	public void setBtID(int btID) {
		this.btID = btID;
	}
	public int getTierId() {
		return tierId;
	}
	public void setTierId(int tierId) {
		this.tierId = tierId;
	}
	public int getServerId() {
		return serverId;
	}
	public void setServerId(int serverId) {
		this.serverId = serverId;
	}
	public int getInstanceId() {
		return instanceId;
	}
	public void setInstanceId(int instanceId) {
		this.instanceId = instanceId;
	}
	
	public String getLevel() {
		return level;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public String getgGV() {
		return gGV;
	}
	public void setgGV(String gGV) {
		this.gGV = gGV;
	}
	public String getBtName() {
		return btName;
	}
	public void setBtName(String btName) {
		this.btName = btName;
	}
	public String getStoreId() {
		return storeId;
	}
	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}
	public String getTerminalId() {
		return terminalId;
	}
	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}
	/**
	 * The accessors spell the name AssociateId while the field is associateID; both refer to the
	 * same field.
	 */
	public String getAssociateId() {
		return associateID;
	}
	public void setAssociateId(String asscoiateId) {
		this.associateID = asscoiateId;
	}
	public String getTierName() {
		return tierName;
	}
	public void setTierName(String tierName) {
		this.tierName = tierName;
	}
	public String getServerName() {
		return serverName;
	}
	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
	public String getInstanceName() {
		return instanceName;
	}
	public void setInstanceName(String instanceName) {
		this.instanceName = instanceName;
	}
	public byte getDataType() {
		return dataType;
	}
	public void setDataType(byte dataType) {
		this.dataType = dataType;
	}
	
	/**
	 * Sets the tier, server and instance ids and btID together, leaving names, metadata and data
	 * type untouched.
	 */
	public void setAllParamsOfBTSplitInfo(int tierId, int serverId, int instanceId , int btId)
	{
		this.tierId = tierId;
		this.serverId = serverId;
		this.instanceId = instanceId;
		this.btID = btId;
	}
	/**
	 * Lists every field except hmMetaData.
	 */
	@Override
	public String toString()
	{
		return "BTSplitInfoInput [btName=" + btName + ", btID=" + btID + ", storeId=" + storeId + ", terminalId="
				+ terminalId + ", associateID=" + associateID + ", tierName=" + tierName + ", serverName=" + serverName
				+ ", instanceName=" + instanceName + ", gGV=" + gGV + ", level=" + level + ", tierId=" + tierId
				+ ", serverId=" + serverId + ", instanceId=" + instanceId + ", dataType=" + dataType + "]";
	}


	
	
	
}
