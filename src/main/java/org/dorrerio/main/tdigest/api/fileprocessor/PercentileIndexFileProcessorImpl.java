/*
 * Loads a text file of "name,index" lines once, in the constructor, into two maps kept in step:
 * name to index and index to name. A missing file, blank lines, lines without exactly two
 * comma-separated fields, indexes that do not parse and blank names are all skipped. The maps may
 * therefore end up empty or partial, and the getters return the live maps.
 */
package org.dorrerio.main.tdigest.api.fileprocessor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Map;

import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;

public class PercentileIndexFileProcessorImpl implements PercentileIndexFileProcessor{

	private Map<String, Integer> btNameToIndex = new HashMap<>();
	private Map<Integer, String> btIndexToName = new HashMap<>();
	private String className = PercentileIndexFileProcessorImpl.class.getName();


	public PercentileIndexFileProcessorImpl(String percIndexMapFileName) {


		File file = new File(percIndexMapFileName);
		if (file.exists()) {
			readIndexFile(file);
		}
	}
	@Override
	public Map<String, Integer> getNameToIndexMap() {
		return btNameToIndex;
	}
	
	@Override
	public Map<Integer, String> getIndexToNameMap() {
		return btIndexToName;
	}
	
	private void readIndexFile(File file){
		try (BufferedReader br = new BufferedReader(new FileReader(file), 1024)) {
			if (ModuleDebugLevel.testRunDataLog > 0)
				Log.debugLogAlways(className, "readIndexFile", "", "", "Method Called.");
			String line=null;
			while ((line = br.readLine()) != null) {
				if(line.trim().isEmpty())
					continue;
				// A name that contains a comma yields more than two parts, so the whole line is
				// dropped.
				String[] parts = line.split(",");
				if (parts.length != 2)
					continue;

				putInMap(parts);
			}
		}catch (Exception e){
			Log.stackTraceLog(className, "getTestRunGDFInfoLine", "", "", "Exception - ", e);
		}
		
		
	}

	private void putInMap(String[] parts) {
		try{
		// The index is parsed before the name is checked, and parseInt rejects surrounding spaces,
		// so "a, 1" is logged and skipped.
		Integer index = Integer.parseInt(parts[1]);
		String btName = parts[0];
		if(btName == null || btName.trim().isEmpty())
			return;
		// A repeated name or index overwrites only its own map's entry, which can leave a stale
		// entry in the reverse map.
		btNameToIndex.put(btName, index);
		btIndexToName.put(index, btName);
		}catch(Exception e){
			Log.errorLog(className, "readIndexFile", "", "", "Method : " + e.getMessage());
		}
	}

}
