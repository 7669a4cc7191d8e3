package org.dorrerio.main.tdigest.api;

import java.nio.MappedByteBuffer;

/**
 * Consumes 24 bytes from the current position: start time, 12 skipped bytes, then count.
 */
public class TDigestBufferHeader {

	private long startTime;
	private int count;

	public TDigestBufferHeader(MappedByteBuffer buffer) {
		startTime = buffer.getLong(); //read start time
		buffer.getLong(); //skip unused header field
		buffer.getInt(); //skip unused header field
		count = buffer.getInt();
	}
	
	public long getStartTime() {
		return startTime;
	}

	public int getCount() {
		return count;
	}

}
