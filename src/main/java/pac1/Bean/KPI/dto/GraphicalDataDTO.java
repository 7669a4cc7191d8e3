/*
 * Wraps one ExtendedGraphicalKPI as a serializable JAXB root element for the graphical slot of
 * CommonInfoDataDTO. The field stays null until it is set.
 */
package pac1.Bean.KPI.dto;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

import pac1.Bean.execDashboard.ExtendedGraphicalKPI;

@XmlRootElement
public class GraphicalDataDTO implements Serializable{
	private ExtendedGraphicalKPI GraphicalKPIDataDTO = null;

	public ExtendedGraphicalKPI getGraphicalKPIDataDTO() {
		return GraphicalKPIDataDTO;
	}

	public void setGraphicalKPIDataDTO(ExtendedGraphicalKPI graphicalKPIDataDTO) {
		GraphicalKPIDataDTO = graphicalKPIDataDTO;
	}

	
}
