package pac1.Bean.AlertEx;

/**
 * One metadata entry of an alert overlay (AlertOverlayDTO.arrMetaData).
 */
public class MetaData {
}
