/*
 * Reads the slow and very slow business transaction thresholds for a test run. The nd.conf file of
 * the run's ND profile is searched for a BTTConfig path, and that file's "All" line holds the two
 * values. If any step is missing or fails, the values already set are returned.
 */
package pac1.Bean.execDashboard;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONObject;

import pac1.Bean.Config;
import pac1.Bean.Scenario;

public  class EDBTThreshold {

	private static final Logger logger = LogManager.getLogger(EDBTThreshold.class);

	@SuppressWarnings("unchecked")
    public JSONObject getBTThreshold(String testRun) {
		logger.debug("testRun = {}", testRun);

        JSONObject btThreshold = new JSONObject();

        // Defaults returned when no threshold file is found or parsing fails before the values are
        // set.
        btThreshold.put("Slow", 3000);
        btThreshold.put("VerySlow", 5000);

        BufferedReader br1 = null;
        BufferedReader br2 = null;
        try {
            // A testRun that is not a number throws NumberFormatException, which the catch below
            // logs, and the defaults are returned.
            String ServerTypes[] = Scenario.getKeywordValues("NET_DIAGNOSTICS_SERVER", Integer.parseInt(testRun));
            if (ServerTypes == null) {
                return btThreshold;
            }
            // Element 2 of the keyword values is used as the ND profile directory name.
            String ndProfile = ServerTypes[2];
            String btFilePath = "";
            String ndFile = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/nd/conf/ndprof/" + ndProfile + "/nd.conf";

            File file1 = new File(ndFile);
            if (!file1.exists()) {
                logger.debug("ND Conf file doesn't exists, path : {}", file1);
                return btThreshold;
            }

            String strLine;
            br1 = new BufferedReader(new FileReader(file1));
            while ((strLine = br1.readLine()) != null) {
                if (strLine.trim().startsWith("ND_BCI_SETTINGS")) {
                    // Takes the last space-separated token, splits it on semicolons and reads the
                    // path after "BTTConfig="; a later match overwrites an earlier one.
                    String[] arr = strLine.trim().split(" ");
                    String[] arrOfStr1 = arr[arr.length - 1].split(";");
                    for (int i = 0; i < arrOfStr1.length; i++) {
                        if (arrOfStr1[i].startsWith("BTTConfig")) {
                            btFilePath = arrOfStr1[i].split("=")[1];
                        }
                    }
                }
            }

            file1 = new File(btFilePath);
            if (file1.exists()) {
                br2 = new BufferedReader(new FileReader(btFilePath));
                while ((strLine = br2.readLine()) != null) {
                    // An "All" line is pipe-separated, for example "All|2000|4000" sets Slow to
                    // 2000 and VerySlow to 4000; a later "All" line overwrites an earlier one.
                    if (strLine.trim().startsWith("All")) {
                        String[] arr = strLine.split("\\|");
                        String slow = arr[1];
                        String verySlow = arr[2];

                        btThreshold.put("Slow", Integer.parseInt(slow));
                        // If VerySlow is not a number, Slow has already been replaced, so the
                        // result can mix a file value with a default.
                        btThreshold.put("VerySlow", Integer.parseInt(verySlow));
                    }
                }

            } else {
                logger.debug("BTThreshold file doesn't exists, path : {}", file1);
            }
        } catch (Exception e) {
            logger.error("Exception", e);
        } finally {
            // Each reader is closed in its own try, so a failure closing the first does not stop
            // the second from closing.
            try {
                if (br1 != null) {
                    br1.close();
                }
            } catch (Exception e) {
                logger.error("Exception in closing bufferedReader", e);
            }

            try {
                if (br2 != null) {
                    br2.close();
                }
            } catch (Exception e) {
                logger.error("Exception in closing bufferedReader", e);
            }
        }
        return btThreshold;
	}
}
