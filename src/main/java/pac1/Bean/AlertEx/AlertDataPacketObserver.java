/*
 * Declares three callbacks, all keyed by mfrId: one per data packet, one to reset graph data
 * indexes, and one for post-processing.
 */
package pac1.Bean.AlertEx;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.data;

public interface  AlertDataPacketObserver
{
 public void processDataPacket(data dpacket, boolean isFirstAfterStartup, int mfrId, byte history);
 public void resetGraphDataIdxOnGDFChange(GraphNames gdf, int mfrID);
 public void postProcess(int mfrID, byte history);
}
