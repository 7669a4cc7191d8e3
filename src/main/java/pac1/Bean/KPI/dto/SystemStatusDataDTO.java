/*
 * An empty type held in the system status slot of CommonInfoDataDTO.
 */
package pac1.Bean.KPI.dto;

public class SystemStatusDataDTO {

}
