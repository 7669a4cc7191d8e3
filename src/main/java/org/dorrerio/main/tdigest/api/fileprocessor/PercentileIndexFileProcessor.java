/*
 * Exposes a name-to-index lookup and its reverse.
 */
package org.dorrerio.main.tdigest.api.fileprocessor;

import java.util.Map;

public interface PercentileIndexFileProcessor {
  
	public Map<String, Integer> getNameToIndexMap();
	public Map<Integer, String> getIndexToNameMap();
}
