/*
 * Mutable configuration for a KPI view: a list of view entries, a data center map and list, a
 * group view, column headers, a negativeUser list, a loaded zone and an on/off flag with its data
 * center name. Each field has its own getter and setter, and toString prints every field.
 */
package pac1.Bean.KPI.bean;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import pac1.Bean.KPI.dto.KPIColumnDefDTO;

public class KpiViewConfig
{
	/**
	 * All collection fields start null, while the two strings start empty and enableOrdRev starts
	 * false, so callers must null-check any collection that was never set.
	 */
	ArrayList<KPIViewInfo> kpiViewInfoList = null;
	LinkedHashMap<String,DataCenterInfo> dataCenterMap = null;
	ArrayList<String> dataCenterList=null;
	private boolean enableOrdRev = false;
	private String ordRevDCName= "";
	
	ArrayList<KPIGroupDTO> groupView = null;
	/**
	 * Two-level map: each outer key leads to an inner map from key to column definition, and
	 * LinkedHashMap keeps both levels in insertion order when iterated.
	 */
	LinkedHashMap<String,LinkedHashMap<String,KPIColumnDefDTO>> headers = null;
	
	ArrayList<String> negativeUser = null;
	private String loadedZone = "";
	/**
	 * Getters return the stored objects themselves, not copies, so edits made through them change
	 * this config.
	 */
	public ArrayList<KPIViewInfo> getKpiViewInfoList() {
		return kpiViewInfoList;
	}
	public void setKpiViewInfoList(ArrayList<KPIViewInfo> kpiViewInfoList) {
		this.kpiViewInfoList = kpiViewInfoList;
	}
	public LinkedHashMap<String, DataCenterInfo> getDataCenterMap() {
		return dataCenterMap;
	}
	public void setDataCenterMap(LinkedHashMap<String, DataCenterInfo> dataCenterMap) {
		this.dataCenterMap = dataCenterMap;
	}

	public boolean isEnableOrdRev() {
		return enableOrdRev;
	}
	public void setEnableOrdRev(boolean enableOrdRev) {
		this.enableOrdRev = enableOrdRev;
	}
	public String getOrdRevDCName() {
		return ordRevDCName;
	}
	public void setOrdRevDCName(String ordRevDCName) {
		this.ordRevDCName = ordRevDCName;
	}
	public ArrayList<KPIGroupDTO> getGroupView() {
		return groupView;
	}
	public void setGroupView(ArrayList<KPIGroupDTO> groupView) {
		this.groupView = groupView;
	}
	public LinkedHashMap<String, LinkedHashMap<String, KPIColumnDefDTO>> getHeaders() {
		return headers;
	}
	public void setHeaders(LinkedHashMap<String, LinkedHashMap<String, KPIColumnDefDTO>> headers) {
		this.headers = headers;
	}
	public ArrayList<String> getNegativeUser() {
		return negativeUser;
	}
	public void setNegativeUser(ArrayList<String> negativeUser) {
		this.negativeUser = negativeUser;
	}
	
	public String getLoadedZone() {
		return loadedZone;
	}
	public void setLoadedZone(String loadedZone) {
		this.loadedZone = loadedZone;
	}
	public ArrayList<String> getDataCenterList() {
		return dataCenterList;
	}
	public void setDataCenterList(ArrayList<String> dataCenterList) {
		this.dataCenterList = dataCenterList;
	}
	@Override
	public String toString() {
		return "KpiViewConfig [kpiViewInfoList=" + kpiViewInfoList + ", dataCenterMap=" + dataCenterMap
				+ ", dataCenterList=" + dataCenterList + ", enableOrdRev=" + enableOrdRev + ", ordRevDCName="
				+ ordRevDCName + ", groupView=" + groupView + ", headers=" + headers + ", negativeUser=" + negativeUser
				+ ", loadedZone=" + loadedZone + "]";
	}

}
