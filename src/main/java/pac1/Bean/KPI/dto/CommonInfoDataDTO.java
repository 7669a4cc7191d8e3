/*
 * Groups the parts of one KPI response into one object that can be bound as a JAXB root element
 * and written by Java serialization. The parts are basic KPI info, graphical data, tier table
 * data, comparison data and system status. Each part starts null and is filled only by its setter.
 * Nothing links the parts, so callers set just the ones they need.
 */
package pac1.Bean.KPI.dto;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

import pac1.Bean.KPI.interfaces.KPIDataDTO;

/***
 * this contains information related to kpi
 * basic information ,graphical data,tier table data,comparison and...
 * 
 * all the informations will be in below classes
 * 			GraphicalDataDTO, TierInfoDataDTO, CompareDataDTO
 */

@XmlRootElement
public class CommonInfoDataDTO implements KPIDataDTO,Serializable {
	KPIInfoDataDTO kpiInfoDataDTO = null;
	GraphicalDataDTO graphicalDataDTO = null;
	TierInfoDataDTO tierInfoDataDTO = null;
	CompareDataDTO compareDataDTO = null;
	SystemStatusDataDTO sysStatusDataDTO =null;

	public KPIInfoDataDTO getKpiInfoDataDTO() {
		return kpiInfoDataDTO;
	}

	/**
	 * The parameter name differs from the field, but it fills the basic KPI info slot.
	 */
	public void setKpiInfoDataDTO(KPIInfoDataDTO kPIDataDTO) {
		kpiInfoDataDTO = kPIDataDTO;
	}

	public GraphicalDataDTO getGraphicalDataDTO() {
		return graphicalDataDTO;
	}

	public void setGraphicalDataDTO(GraphicalDataDTO graphicalDataDTO) {
		this.graphicalDataDTO = graphicalDataDTO;
	}

	public TierInfoDataDTO getTierInfoDataDTO() {
		return tierInfoDataDTO;
	}

	public void setTierInfoDataDTO(TierInfoDataDTO tierInfoDataDTO) {
		this.tierInfoDataDTO = tierInfoDataDTO;
	}

	public CompareDataDTO getCompareDataDTO() {
		return compareDataDTO;
	}

	public void setCompareDataDTO(CompareDataDTO compareDataDTO) {
		this.compareDataDTO = compareDataDTO;
	}

	public SystemStatusDataDTO getSysStatusDataDTO() {
		return sysStatusDataDTO;
	}

	public void setSysStatusDataDTO(SystemStatusDataDTO sysStatusDataDTO) {
		this.sysStatusDataDTO = sysStatusDataDTO;
	}
	
	
}
