/*
 * Holds the predictor's settings and builds every file path from functionalDir, so
 * setFunctionalDir must run before the path getters or either setup method. K and prediction
 * length default from Constants, while URL and DebugTestjson stay null until a setup method finds
 * them. setupConfiguration reads CavSeer.conf and setupDebugTestConfiguration reads
 * DebugTest.conf. Both load sale dates from saledates.info first, then parse key=value lines into
 * a map.
 */
package pac1.Bean.predictors.revenue;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;

import pac1.Bean.predictors.revenue.utils.CavDate;
import pac1.Bean.predictors.revenue.utils.PredictionLogger;

public class CavSeerConfiguration {
    private String functionalDir = "";
    private String dbPath = "";
    private String HEADER = "";
    private int predictionLength = Constants.prediction_length;
    private String DebugTestjson;
    private int K = Constants.Default_K;
    private String URL;

    public int getK() {
        return K;
    }

    public void setK(int k) {
        K = k;
    }

    public ArrayList<CavDate> getSaleDates() {
        return saledates;
    }

    /**
     * Each call starts a fresh list. A line reads day-month-year-eventId; it is split on dashes
     * and passed to CavDate in the order month, day, year, id. The first bad line stops the
     * reading, the dates already added are kept, and the error is only printed.
     */
    public void setSaleDates()
    {
        saledates = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(functionalDir+"/saledates.info")))
        {
            String line = null;
            while ((line = reader.readLine()) != null)
            {
                String[] steps = line.split("-");
                if(steps.length == 0)
                    continue;
                int day = Integer.parseInt(steps[0]);
                int month = Integer.parseInt(steps[1]);
                int year = Integer.parseInt(steps[2]);
                int saleEventId = Integer.parseInt(steps[3]);
                CavDate date = new CavDate(month, day, year, saleEventId);
                saledates.add(date);

            }
        }catch(Exception e){e.printStackTrace();}
    }

    ArrayList<CavDate> saledates;

    public String getDebugTestjson() {
        return DebugTestjson;
    }

    public void setDebugTestjson(String testjson) {
        DebugTestjson = testjson;
    }

    /**
     * Built from functionalDir on each call, so /data gives /data/DB/db.csv.
     */
    public String getDBPath() {
        return functionalDir+"/DB/db.csv";
    }



    public String getHEADER() {
        return HEADER;
    }

    public void setHEADER(String HEADER) {
        this.HEADER = HEADER;
    }



    public String getFunctionalDir() {
        return functionalDir;
    }

    public void setFunctionalDir(String functionalDir) {
        this.functionalDir = functionalDir;
    }



    /**
     * Ends with a slash, unlike the CSV getters below, which name single files.
     */
    public String getTrainingDataDir() {
        return functionalDir+"/RevenueData/";
    }

    public String getTrainingCSVFile() { return functionalDir+"/revenuetraining.csv"; }
    public String getTestCSVFile() { return functionalDir+"/revenuetestSaleDay.csv";}
    public String getOutputCSVFile() { return functionalDir+"/revenueLogs.csv";}

    public void setupConfiguration()
    {
        String line = "";
        try (BufferedReader reader = new BufferedReader(new FileReader(functionalDir+"/"+"CavSeer.conf")))
        {
            HashMap<String, String> configMap = new HashMap<>();
            // Sale dates load only after the conf file has opened, so a missing conf file also
            // leaves saledates unloaded.
            setSaleDates();

            while((line = reader.readLine()) != null)
            {
                if(line.trim().length() < 1)
                    continue;
                // Only the first two pieces are kept, so a=b=c stores a to b, while a line like
                // key= splits into one piece and is skipped. Keys are not trimmed, and a repeated
                // key keeps its last value.
                String[] steps = line.split("=");
                if(steps.length < 2)
                    continue;
                configMap.put(steps[0], steps[1]);
            }
            PredictionLogger.writeLine("config Params" + configMap);

            // URL is the only key read from this file; the other keys are logged but not used.
            if(configMap.containsKey("URL"))
                URL = configMap.get("URL");
        }catch(Exception e){e.printStackTrace(); PredictionLogger.writeLine(functionalDir+"/"+"CavSeer.conf");}
    }


    public void setupDebugTestConfiguration()
    {
        String line = "";
        try (BufferedReader reader = new BufferedReader(new FileReader(functionalDir+"/"+"DebugTest.conf")))
        {
            HashMap<String, String> configMap = new HashMap<>();
            setSaleDates();

            while((line = reader.readLine()) != null)
            {
                if(line.trim().length() < 1)
                    continue;
                String[] steps = line.split("=");
                if(steps.length < 2)
                    continue;
                configMap.put(steps[0], steps[1]);
            }
            PredictionLogger.writeLine("config Params" + configMap);
            if(configMap.containsKey("TestJson"))
                DebugTestjson = (functionalDir+"/DebugTestJsons/") + configMap.get("TestJson");

            if(configMap.containsKey("URL"))
                URL = configMap.get("URL");
        }catch(Exception e){e.printStackTrace(); PredictionLogger.writeLine(functionalDir+"/"+"DebugTest.conf");}
    }

    public int getPredictionLength() {
        return predictionLength;
    }

    public void setPredictionLength(int predictionLength) {
        this.predictionLength = predictionLength;
    }

    public String getURL()
    {
        return URL;
    }
}
