/*
 * Loads and saves JSON configuration files under the rum/config folder of the HPD root path using
 * Gson. Store locations are read from a JSON map keyed by city; if that file is missing, it is
 * first created from a CSV file and then read. App-tier maps are read from and written to one of
 * two JSON files chosen by a boolean flag. The write methods are synchronized on the class, but
 * the readers are not.
 */
package pac1.Bean.execDashboard;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;
import pac1.Bean.rptUtilsBean;

public class GeoMapStoreUtility {
    private static final Logger logger = LogManager.getLogger(GeoMapStoreUtility.class);
    public static String className = "GeoMapStoreUtility";

    /**
     * Returns the city-keyed store map, or null if the file cannot be created or read.
     */
    public static Map<String, GeoMapStoreLocationInfo> retriveStoreLocationInfoMap() {
        Map<String, GeoMapStoreLocationInfo> storeLocationInfoMap = null;

        try {
            String csvFileName = Config.getHPDRootPath() + "/rum/config/GeoMapStoreLocationInfo.json";
            logger.debug("file name = {}", csvFileName);
            Gson JSONParser = new Gson();
            File file = new File(csvFileName);
            if (file.exists() == false) {
                // If the CSV cannot be read, no JSON file is written; the FileReader below then
                // throws an IOException, which is logged, and null is returned.
                createGeoMapStoreLocationInfoJson();
            }
            try (JsonReader jsonReader = new JsonReader(new FileReader(file))) {
                storeLocationInfoMap = JSONParser.fromJson(jsonReader,
                        new TypeToken<Map<String, GeoMapStoreLocationInfo>>() {
                        }.getType());
            }
        } catch (IOException e) {
            logger.error("Exception in reading file", e);
        } catch (Exception e) {
            logger.error("Exception in reading file", e);
        }
        return storeLocationInfoMap;
    }

    /**
     * Builds the store map from the CSV and writes it out as JSON. It is called only when the JSON
     * file is missing.
     */
    private static void createGeoMapStoreLocationInfoJson() {
        Map<String, GeoMapStoreLocationInfo> storeLocationInfoMap = null;
        try {
            String csvFileName = Config.getHPDRootPath() + "/rum/config/GeoMapLatLonLocationMetaData.csv";
            logger.debug("file name = {}", csvFileName);
            Vector verStoreData = rptUtilsBean.readFileInVector(csvFileName);

            if (verStoreData == null) {
                logger.error("verStoreData is null");
                return;
            } else {
                storeLocationInfoMap = new HashMap<String, GeoMapStoreLocationInfo>();
            }
            String[] storeInfo;
            for (int i = 0; i < verStoreData.size(); i++) {
                // Columns are 0 store number, 1 group, 2 longitude, 3 city, 4 latitude, 5 state
                // and 6 default color; a row with fewer than seven fields throws and ends the
                // loop, but the rows read so far are still written.
                storeInfo = ((String) verStoreData.get(i)).split(",");
                String storeNumber = storeInfo[0];
                String defaultColor = storeInfo[6];
                String groupName = storeInfo[1];
                String city = storeInfo[3];
                String lat = storeInfo[4];
                String lon = storeInfo[2];
                String state = storeInfo[5];

                // The map is keyed by city, so a later row with the same city replaces the earlier
                // one.
                storeLocationInfoMap.put(city, (new GeoMapStoreLocationInfo(city, state, lat, lon, groupName, storeNumber, defaultColor)));
            }

        } catch (Exception e) {
            logger.error("Exception", e);
        }
        // This runs even after an exception, so a partial map is saved; if the map was never
        // created, Gson writes "null" and the next read returns null.
        writeGeoMapStoreLocationInfoJson(storeLocationInfoMap);
    }

    synchronized private static void writeGeoMapStoreLocationInfoJson(Map<String, GeoMapStoreLocationInfo> storeLocationInfoMap) {
        Gson gsonBuilder = new GsonBuilder().setPrettyPrinting().create();
        String jsonVal = gsonBuilder.toJson(storeLocationInfoMap);
        String fileName = Config.getHPDRootPath() + "/rum/config/GeoMapStoreLocationInfo.json";
        // FileWriter replaces any existing file content.
        try (FileWriter fileWriter = new FileWriter(fileName)) {
            fileWriter.write(jsonVal);
        } catch (IOException e) {
            logger.error("Exception", e);
        } catch (Exception e) {
            logger.error("Exception", e);
        }
    }

    // reads the app tier map from its json file
    public static Map<String, AppTierDetails> retriveAppTierMap(boolean flag) {
        Map<String, AppTierDetails> appTierMap = null;
        try {
            String appTier = "appTierInfo.json";
            // The flag picks which file is read: true reads the "all" file, false reads the
            // regular app-tier file.
            if (flag == true) {
                appTier = "appTierFileAll.json";
            }
            String infoFileName = Config.getHPDRootPath() + "/rum/config/" + appTier;
            Gson JSONParser = new Gson();
            File file = new File(infoFileName);
            // file not found then return null
            if (!file.exists()) {
                return appTierMap;
            }
            try (JsonReader jsonReader = new JsonReader(new FileReader(file))) {
                appTierMap = JSONParser.fromJson(jsonReader,
                        new TypeToken<Map<String, AppTierDetails>>() {
                        }.getType());
            }
        } catch (IOException e) {
            logger.error("Exception", e);
        } catch (Exception e) {
            logger.error("Exception", e);
        }
        return appTierMap;
    }

    /**
     * Writes the map as pretty-printed JSON to the file chosen by isAll, with the same file names
     * as retriveAppTierMap; it returns false if the write fails.
     */
    synchronized public static boolean writeAppTierInfoJson(Map<String, AppTierDetails> appTierInfoMap, boolean isAll) {
        boolean retVal = true;
        Gson gsonBuilder = new GsonBuilder().setPrettyPrinting().create();
        String appTierVal = gsonBuilder.toJson(appTierInfoMap);
        String fileName = "appTierInfo.json";
        if (isAll == true) {
            fileName = "appTierFileAll.json";
        }
        fileName = Config.getHPDRootPath() + "/rum/config/" + fileName;
        try (FileWriter fileWriter = new FileWriter(fileName)) {
            fileWriter.write(appTierVal);
        } catch (IOException e) {
            retVal = false;
            logger.error("Exception", e);
        } catch (Exception e) {
            retVal = false;
            logger.error("Exception", e);
        }
        return retVal;
    }
}
