package pac1.Bean.AlertEx;

/**
 * One severity entry of an alert overlay (AlertOverlayDTO.arrSeverity).
 */
public class Severity {
}
