/*
 * Static factories that return fresh processors: a name/index mapping read from the given file on
 * every call, and a data processor that keeps no state.
 */
package org.dorrerio.main.tdigest.api.util;

import org.dorrerio.main.tdigest.api.fileprocessor.PercentileDataProcessor;
import org.dorrerio.main.tdigest.api.fileprocessor.PercentileDataProcessorImpl;
import org.dorrerio.main.tdigest.api.fileprocessor.PercentileIndexFileProcessor;
import org.dorrerio.main.tdigest.api.fileprocessor.PercentileIndexFileProcessorImpl;

public class PercentileDirUtil {

	private static final String className = "PercentileDirUtil";

	/**
	 * Throws so that even a reflective call cannot create an instance.
	 */
	private PercentileDirUtil() {
		throw new  RuntimeException("Util Class");
	}

	public static PercentileIndexFileProcessor getBtIndexMapping(String percIndexMapFileName) {

		return new PercentileIndexFileProcessorImpl(percIndexMapFileName);
	}

	public static PercentileDataProcessor getPercentileDataProcessor() {

		return new PercentileDataProcessorImpl();
	}
}
