/*
 * Wraps one ExtendedKPIDataDTO as a serializable JAXB root element for the basic info slot of
 * CommonInfoDataDTO. The field stays null until it is set.
 */
package pac1.Bean.KPI.dto;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

import pac1.Bean.execDashboard.ExtendedKPIDataDTO;

@XmlRootElement
public class KPIInfoDataDTO implements Serializable {
	ExtendedKPIDataDTO kpiDataDTO = null;

	public ExtendedKPIDataDTO getKpiDataDTO() {
		return kpiDataDTO;
	}

	public void setKpiDataDTO(ExtendedKPIDataDTO kpiDataDTO) {
		this.kpiDataDTO = kpiDataDTO;
	}

	
	
}
