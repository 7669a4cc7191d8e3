/*
 * Contract for merging t-digests, read from a percentile mapping file and data file, into a
 * caller-supplied map keyed by graph, limited to a start/end time window.
 */
package org.dorrerio.main.tdigest.api.fileprocessor;

import com.tdunning.math.stats.TreeDigest;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import pac1.Bean.GraphUniqueKeyDTO;

public interface PercentileDataProcessor {
    
	public void processTDigestFile(long timeStart, long timeEnd, Map<GraphUniqueKeyDTO, TreeDigest> tdigestMap, List<GraphUniqueKeyDTO> graphMetadataList, PercentileIndexFileProcessor percentileIndexFileProcessor, String percentileMappingFile, String percentileDataFile, int entityNameIndex) throws IOException;
}
