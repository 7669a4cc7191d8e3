/*
 * Finds which of a set of selected tier groups are referenced by the monitor JSON files of a
 * topology. readMJson parses one file and gathers the tier_group values from its Tier array.
 * checkTierGroupUseInMonitor lists every .json file in the topology's json folder and calls
 * readMJson on each. It then builds one message per selected group found in each file. A missing
 * folder and a scan with no matches both return null rather than an empty list.
 */
package pac1.Bean;

import java.io.File;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class TierGroupIntegration {

	public static String className = "TierGroupIntegration";

	public static String MONITOR_CONFIGURATION_PATH = Config.getWorkPath() + "/mprof/";
	public static String MONITOR_CONFIGURATION_EXTENSION = ".json";
	public static String MONITOR_CONFIGURATION_PATH_FOR_JSON = "/json/";
	public static String TIER_GROUP_NAME_KEY = "tier_group";
	public static String TIER_KEY = "Tier";
	public static String TIER_NAME_KEY = "name";

	public static String GDF_KEY = "gdf";

	public HashMap<String, Boolean> readMJson(String topology, String jsonFileName) {
		HashMap<String, Boolean> hmTgs = new HashMap<>();
		try {

			// For example, topology T1 and file a.json resolve to the work path followed by
			// /mprof/T1/json/a.json.
			String jsonPath = MONITOR_CONFIGURATION_PATH + topology + MONITOR_CONFIGURATION_PATH_FOR_JSON + jsonFileName;
			Log.debugLog(className, "readMJson", "", "", "Going to read Json file " + jsonPath);
			// A missing file gives an empty map, so the caller's lookups simply find nothing.
			if (!new File(jsonPath).exists()) {
				return hmTgs;
			}

			JSONParser jsonParser = new JSONParser();

			Object obj;
			// try-with-resources closes the reader even when parsing throws.
			try (FileReader reader = new FileReader(jsonPath)) {
				obj = jsonParser.parse(reader);
			}

			JSONObject mprof = (JSONObject) obj;
			// If the Tier key is absent, tierList is null and the next call throws; the catch
			// below then returns the empty map.
			JSONArray tierList = (JSONArray) mprof.get(TIER_KEY);
			Iterator<JSONObject> it = tierList.iterator();
			while (it.hasNext()) {
				JSONObject obj1 = it.next();
				// Entries without tier_group are skipped, and duplicate group names collapse into
				// one key.
				if (obj1.get(TIER_GROUP_NAME_KEY) != null) {
					hmTgs.put(((String) obj1.get(TIER_GROUP_NAME_KEY)), true);
				}
			}

		} catch (Exception ex) {
			// Parse or cast failures are only logged, and whatever was collected so far is
			// returned.
			Log.stackTraceLog(className, "readMJson", "", "", "Exception in reading Json file " + jsonFileName, ex);
		}

		return hmTgs;
	}

	public ArrayList<String> checkTierGroupUseInMonitor(String topology, String[] selectedTierGroups, String profile) {
		Log.debugLog(className, "checkTierGroupUseInMonitor", "", "", "Going to read Topology = " + topology + " to check the tier Group");
		ArrayList<String> alUsedTierGroupInMonitor = new ArrayList<>();
		try {
			String jsonPath = MONITOR_CONFIGURATION_PATH + topology + MONITOR_CONFIGURATION_PATH_FOR_JSON;
			File folder = new File(jsonPath);
			File[] listOfFiles = folder.listFiles(new FilenameFilter() {
				@Override
				public boolean accept(File folder, String name) {
					// The extension match ignores case, so A.JSON is accepted too.
					return name.toLowerCase().endsWith(MONITOR_CONFIGURATION_EXTENSION);
				}
			});

			// listFiles returns null when the path does not exist or is not a directory.
			if (listOfFiles == null) {
				return null;
			}

			for (File jsonFile : listOfFiles) {
				String jsonFileName = jsonFile.getName();
				HashMap<String, Boolean> hmTgs = readMJson(topology, jsonFileName);

				for (int i = 0; i < selectedTierGroups.length; i++) {
					// A group found in several files adds one message per file.
					if (hmTgs.get(selectedTierGroups[i]) != null) {

						alUsedTierGroupInMonitor.add("Tier Group '" + selectedTierGroups[i] + "' used in monitor Group '" + jsonFileName + "'");
					}
				}
			}

		} catch (Exception ex) {
			Log.errorLog(className, "checkTierGroupUseInMonitor", "", "", "Error in reading Profile");
		}
		// Callers must check for null, because an empty result is never returned.
		if (alUsedTierGroupInMonitor.size() > 0) {
			return alUsedTierGroupInMonitor;
		}
		return null;
	}

	public static void main(String[] args) {
		new TierGroupIntegration();
	}
}
