/*
 * Declares no methods, so it serves only as a shared type for whatever implements it.
 */
package pac1.Bean.KPI.dto;

public interface KPIData {

}
