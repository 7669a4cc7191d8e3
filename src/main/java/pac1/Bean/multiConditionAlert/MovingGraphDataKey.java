package pac1.Bean.multiConditionAlert;

import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.GraphUniqueKeyDTO;

/**
 * This Class is only to provide as Key for Moving Graph Data Map. Wherein its
 * hashCode and equals method should be generic for all its instances to
 * calculate : K.hashCode = bcheckSum(timeWindow + graphInfo(formula, graphName,
 * graphType, tierId, lacale(if available)) + threshType) !=
 * (+baseline Key(getLineId, DC)). WHEREIN :should be same with same combination
 * and different baseline.
 * Reason behind same MGD with same combination, otherwise will be of 2 or more.
 *
 */
public class MovingGraphDataKey {
    /**
     * Identifies one shared MovingGraphData. These fields mirror the ones MovingGraphData.equals
     * compares, so a change to one class's key fields must be made in the other too.
     */
    private int timeWindow = 300;
    private GraphUniqueKeyDTO graphUniqueKeyDTO = null;
    private byte threshType = -1;
    private byte skipSampleOnAutoScale = 0;
    private DerivedGraphInfo derivedGraphInfo = null;

    /**
     * derivedGraphInfo is not a constructor argument. It is set afterwards, and whether it is null
     * decides which equals branch applies.
     */
    public MovingGraphDataKey(int timeWindow, GraphUniqueKeyDTO graphUniqueKeyDTO, byte threshType,
            byte skipSampleOnAutoScale) {
        this.timeWindow = timeWindow;
        this.graphUniqueKeyDTO = graphUniqueKeyDTO;
        this.threshType = threshType;
        this.skipSampleOnAutoScale = skipSampleOnAutoScale;
    }

    /**
     * @return the timeWindow
     */
    public int getTimeWindow() {
        return timeWindow;
    }

    /**
     * @param timeWindow the timeWindow to set
     */
    public void setTimeWindow(int timeWindow) {
        this.timeWindow = timeWindow;
    }

    /**
     * @return the graphUniqueKeyDTO
     */
    public GraphUniqueKeyDTO getGraphUniqueKeyDTO() {
        return graphUniqueKeyDTO;
    }

    /**
     * @param graphUniqueKeyDTO the graphUniqueKeyDTO to set
     */
    public void setGraphUniqueKeyDTO(GraphUniqueKeyDTO graphUniqueKeyDTO) {
        this.graphUniqueKeyDTO = graphUniqueKeyDTO;
    }

    /**
     * @return the threshType
     */
    public byte getThreshType() {
        return threshType;
    }

    /**
     * @param threshType the threshType to set
     */
    public void setThreshType(byte threshType) {
        this.threshType = threshType;
    }

    /**
     * @return the derivedGraphInfo
     */
    public DerivedGraphInfo getDerivedGraphInfo() {
        return derivedGraphInfo;
    }

    /**
     * @param derivedGraphInfo the derivedGraphInfo to set
     */
    public void setDerivedGraphInfo(DerivedGraphInfo derivedGraphInfo) {
        this.derivedGraphInfo = derivedGraphInfo;
    }

    /**
     * @return the skipSampleOnAutoScale
     */
    public byte getSkipSampleOnAutoScale() {
        return skipSampleOnAutoScale;
    }

    /**
     * @param skipSampleOnAutoScale the skipSampleOnAutoScale to set
     */
    public void setSkipSampleOnAutoScale(byte skipSampleOnAutoScale) {
        this.skipSampleOnAutoScale = skipSampleOnAutoScale;
    }

    /**
     * With derivedGraphInfo, hashes the same joined string that equals compares. The key is
     * mutable, so changing any hashed field while it sits in a hash map leaves it in the wrong
     * bucket. Set every field before inserting.
     */
    @Override
    public int hashCode() {
        if (derivedGraphInfo != null)
            return ((derivedGraphInfo.getDerivedGraphType()) + "" + (derivedGraphInfo.getDerivedGraphFormula()) + "" + timeWindow + "" + threshType).hashCode();
        final int prime = 31;
        int result = 1;
        result = prime * result + ((graphUniqueKeyDTO == null) ? 0 : graphUniqueKeyDTO.hashCode());
        result = prime * result + threshType;
        result = prime * result + timeWindow;
        result = prime * result + skipSampleOnAutoScale;
        return result;
    }

    /**
     * A non-derived key needs a non-null graphUniqueKeyDTO here. Derived keys ignore
     * graphUniqueKeyDTO and skipSampleOnAutoScale and match on derived type, formula, timeWindow
     * and threshType joined into one string.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MovingGraphDataKey) {
            MovingGraphDataKey mgdKey = (MovingGraphDataKey) obj;
            if (this.derivedGraphInfo == null) {
                if (mgdKey.derivedGraphInfo == null && this.graphUniqueKeyDTO.equals(mgdKey.graphUniqueKeyDTO) && this.timeWindow == mgdKey.timeWindow
                        && this.threshType == mgdKey.threshType
                        && this.skipSampleOnAutoScale == mgdKey.skipSampleOnAutoScale) {
                    return true;
                }
            } else {
                if (mgdKey.derivedGraphInfo == null) {
                    // a derived key never equals a non-derived key
                } else if (((this.derivedGraphInfo.getDerivedGraphType()) + ""
                        + (this.derivedGraphInfo.getDerivedGraphFormula()) + "" + this.timeWindow + ""
                        + this.threshType)
                        .equals((mgdKey.derivedGraphInfo.getDerivedGraphType()) + ""
                                + mgdKey.derivedGraphInfo.getDerivedGraphFormula() + "" + mgdKey.timeWindow + ""
                                + mgdKey.threshType)) {
                    return true;
                }
            }
        }
        return false;
    }
}
