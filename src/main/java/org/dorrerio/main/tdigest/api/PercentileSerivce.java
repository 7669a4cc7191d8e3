package org.dorrerio.main.tdigest.api;

import com.tdunning.math.stats.TreeDigest;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.dorrerio.main.tdigest.api.dto.GroupGraphId;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.SessionReportData;

public interface PercentileSerivce extends Serializable {
    /**
     * Returns, per vector key, one value for each entry of percentileList. Entries are percents
     * from 0 to 100. When percentileList is null or empty, it returns 101 values, so that list
     * index equals percentile.
     */
    Map<GraphUniqueKeyDTO, List<Double>> percentileByRangeAndInterval(int testRunNum, long start, long end,
    		List<GraphUniqueKeyDTO> vectorNameList,Map<GroupGraphId, GroupGraphId> refAndDerivedGraphsMap, SessionReportData sessionreportData,GraphNames graphNames, List<Integer> percentileList) throws IOException;
    
    /**
     * 
     * @param testRunNum
     * @param start timestamp in milliseconds
     * @param end timestamp in milliseconds
     * @param vectorNameList
     * @param refAndDerivedGraphsMap
     * @param sessionreportData
     * @param graphNames
     * @return t-digest map 
     * @throws IOException
     */
    Map<GraphUniqueKeyDTO, TreeDigest> getPercentileTDigestByTimeRangeAndInterval(int testRunNum, long start, long end,
    		List<GraphUniqueKeyDTO> vectorNameList,Map<GroupGraphId, GroupGraphId> refAndDerivedGraphsMap, SessionReportData sessionreportData,GraphNames graphNames) throws IOException;
}
