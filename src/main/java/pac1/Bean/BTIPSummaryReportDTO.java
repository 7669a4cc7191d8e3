package pac1.Bean;

/** Value type of the BT integration-point summary map that WebDDRHandler returns as JSON (filled by Gson-visible maps). */
public class BTIPSummaryReportDTO {
}
