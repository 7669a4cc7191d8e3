package pac1.Bean.dashboard.data.nf.dto;

/**
 * The data of one series of a visualization, carried in NFVisualizationDataDTO.
 */
public class NFVisualizationData {
}
