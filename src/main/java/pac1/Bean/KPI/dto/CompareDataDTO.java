/*
 * An empty serializable type that fills the comparison slot of CommonInfoDataDTO.
 */
package pac1.Bean.KPI.dto;

import java.io.Serializable;

public class CompareDataDTO implements Serializable{

}
