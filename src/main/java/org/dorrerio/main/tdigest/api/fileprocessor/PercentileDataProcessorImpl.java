/*
 * Memory-maps a little-endian index file and data file and merges the t-digests found in them into
 * the caller's map. The index is a run of blocks, each a TDigestBufferHeader (start time and
 * count) followed by count 8-byte entries, each an int offset and an int size into the data file.
 * Entry position i is turned into a name through the index processor's index-to-name map, and the
 * name into a graph through a key taken from each graph's vector name. The bytes at offset are
 * then decoded and added to that graph's digest.
 */
package org.dorrerio.main.tdigest.api.fileprocessor;

import com.tdunning.math.stats.TreeDigest;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dorrerio.main.tdigest.api.TDigestBufferHeader;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;

public class PercentileDataProcessorImpl implements PercentileDataProcessor{

	private String className = PercentileDataProcessorImpl.class.getSimpleName();

	public void processTDigestFile(long timeStart, long timeEnd, Map<GraphUniqueKeyDTO, TreeDigest> tdigestMap, List<GraphUniqueKeyDTO> graphMetadataList, PercentileIndexFileProcessor percentileIndexFileProcessor, String percentileMappingFile, String percentileDataFile, int entityNameIndex) throws IOException {
		try (RandomAccessFile indexFileRaf = new RandomAccessFile(percentileMappingFile, "r")) {
			try (RandomAccessFile dataFileRaf = new RandomAccessFile(percentileDataFile, "r")) {

				MappedByteBuffer indexBuffer = indexFileRaf.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, indexFileRaf.length());
				// Byte order must be set before the header and entries are parsed, since both
				// files are read as little-endian.
				indexBuffer.order(ByteOrder.LITTLE_ENDIAN);

				MappedByteBuffer dataBuffer = dataFileRaf.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, dataFileRaf.length());
				dataBuffer.order(ByteOrder.LITTLE_ENDIAN);

				addTdigests(timeStart, timeEnd, tdigestMap, graphMetadataList, indexBuffer, dataBuffer, percentileIndexFileProcessor, entityNameIndex);
			}
		}
	}

	private void addTdigests(long startTime, long endTime, Map<GraphUniqueKeyDTO, TreeDigest> tdigestMap, List<GraphUniqueKeyDTO> graphMetadataList, MappedByteBuffer indexBuffer, MappedByteBuffer dataBuffer, PercentileIndexFileProcessor percentileIndexFileProcessor, int entityNameIndex) {
		Map<String, GraphUniqueKeyDTO> bTNameToGraphMetaDataMapping = createBtToKeyMapping(graphMetadataList, entityNameIndex);

		if(ModuleDebugLevel.testRunDataLog > 1)
		Log.debugLogAlways(className, "addTdigests", "", "", "Reading data from t-digest file from startTime = " + ExecutionDateTime.getDateInFormattedString(startTime) + ", endTime = " + ExecutionDateTime.getDateInFormattedString(endTime) + ", mapping = " + bTNameToGraphMetaDataMapping);

		// Each pass reads one block header and then either skips or consumes that block's entries.
		while (indexBuffer.hasRemaining()) {

			TDigestBufferHeader bufferHeader = new TDigestBufferHeader(indexBuffer);
			long currentTime = bufferHeader.getStartTime();
			int btCount = bufferHeader.getCount();
			int fileLocation = indexBuffer.position();
			if(ModuleDebugLevel.testRunDataLog > 1)
			Log.debugLogAlways(className, "addTdigests", "", "", "Processing TDigest Index File having time (start) = " + ExecutionDateTime.getDateInFormattedString(currentTime) + " bbPosition = " + fileLocation + ", count = " + btCount +", entityIdx = "+entityNameIndex);	
			// The window is half-open, so a block starting exactly at endTime is skipped. Skipping
			// jumps over count*8 entry bytes: a count of 5 moves 40 bytes past the header.
			if (currentTime < startTime || currentTime >= endTime) {
				indexBuffer.position(fileLocation + (btCount * 8));
				continue;
			}

			// Entry i of every block is taken to belong to the name mapped to i; an i with no name
			// gives a null name, which finds no graph and is skipped.
			Map<Integer, String> btIndexToNm = percentileIndexFileProcessor.getIndexToNameMap();
			
			for (int i = 0; i < btCount; i++) {
				
				String btName = btIndexToNm.get(i);
				GraphUniqueKeyDTO tempmeta = bTNameToGraphMetaDataMapping.get(btName);
				// each index entry is an int offset followed by an int size
				indexBuffer.position(fileLocation + i * 8);
				if (tempmeta == null) {
					continue;
				}

				int offset = indexBuffer.getInt();
				int size = indexBuffer.getInt();
			
				TreeDigest tempTDigest = tdigestMap.get(tempmeta);
				
				if(ModuleDebugLevel.testRunDataLog > 1)
				Log.debugLogAlways(className, "addTdigests", "", "", "Redaing TDigest of  Time = " + ExecutionDateTime.getDateInFormattedString(currentTime) + ", input Start = " + ExecutionDateTime.getDateInFormattedString(startTime) + ", endTime = " + ExecutionDateTime.getDateInFormattedString(endTime) + ", size = " + size + ", offset = " + offset);

				// A zero or negative size is logged and the entry is dropped, leaving the graph's
				// digest unchanged.
				if(size <= 0)
				{
					Log.errorLog(className, "addTdigests", "", "", "Graph  "+tempmeta.ggv()+" with BT Name "+btName+" has invalid size in tdigest.idx file. Size = "+size+". Skipping BT Index.");
					continue;	
				}
				if(ModuleDebugLevel.testRunDataLog > 1)
				Log.debugLogAlways(className, "addTdigests", "", "", "Graph = " + tempmeta.ggv() + ", found at index = " + i + ", with size = " + size + ", offset = " + offset + ", btcount = " + btCount);
				
				// The first digest found for a graph starts a TreeDigest with compression 100;
				// later blocks merge into the same instance.
				if (tempTDigest == null)	
					tempTDigest = new TreeDigest(100.0);

				// Copies exactly size bytes from offset into their own little-endian buffer, so
				// fromBytes sees only this digest.
				dataBuffer.position(offset);
				byte[] data = new byte[size];
				dataBuffer.get(data);
				ByteBuffer b = ByteBuffer.wrap(data);
				b.order(ByteOrder.LITTLE_ENDIAN);
				
				tempTDigest.add(TreeDigest.fromBytes(b));
				// The put stores a newly created digest; for an existing one it simply replaces it
				// with itself.
				tdigestMap.put(tempmeta, tempTDigest);

				if(ModuleDebugLevel.testRunDataLog > 1)
				Log.debugLogAlways(className, "addTdigests", "", "", "Adding t-digest of time = " + ExecutionDateTime.getDateInFormattedString(currentTime) + ", size = " + size + ", offset = " + offset + ", graph = " + tempmeta.ggv());
			}

			// Moves to the end of this block's entries so the next header is read from the right
			// place, wherever the inner loop stopped.
			indexBuffer.position(fileLocation + (btCount * 8));
		}
	
	}

	/**
	 * Keys each graph by one '>'-separated part of its vector name: the last part when
	 * entityNameIndex is negative, otherwise the part at that index. For example, "A>B>C" gives
	 * "C" for -1 and "B" for 1. A non-negative index must be less than the part count. Graphs that
	 * share a key overwrite one another, so only the last such graph in the list receives data.
	 */
	private Map<String, GraphUniqueKeyDTO> createBtToKeyMapping(List<GraphUniqueKeyDTO> graphMetadataList, int entityNameIndex) {
        
		Map<String, GraphUniqueKeyDTO> bTNameToGraphMetaDataMapping = new HashMap<>();
		
		for (GraphUniqueKeyDTO graph : graphMetadataList) {

			
			String[] vectorParts = graph.getVectorName().split(">");
			
			if(entityNameIndex<0)
			{	
				String btName = vectorParts[vectorParts.length - 1];
				bTNameToGraphMetaDataMapping.put(btName, graph);
			}
			else
			{
				String btName = vectorParts[entityNameIndex];
				bTNameToGraphMetaDataMapping.put(btName, graph);
			}
		}
		return bTNameToGraphMetaDataMapping;
	}
}
