package pac1.Bean;

/** The report query that a DrillDownExecuteQuery runs for; callers pass null when no saved query applies. */
public class DrillDownReportQuery {
}
