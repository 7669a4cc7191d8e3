/*
 * Drives revenue prediction by combining a CavSeerConfiguration, a DataCollector that loads
 * training and test data, and a PredictorModel trained as a k-nearest-neighbour classifier. Call
 * initializeConfiguration first, then initializePredictionModel, because the other methods read
 * cavCrConfig, dc or predictorModel, which are null until then. refresh retrains with a new K and
 * prediction length, and the predict methods pass instances to the trained model.
 */
package pac1.Bean.predictors.revenue;

import java.util.ArrayList;

import pac1.Bean.predictors.revenue.utils.PredictionLogger;

import weka.core.Instance;
import weka.core.Instances;

public class CavSeer {
    public CavSeerConfiguration cavCrConfig;
    PredictorModel predictorModel;
    public DataCollector dc;


    public void refresh(int predictionLength, int k)
    {
        // The new K and prediction length are stored before retraining. If loading or training
        // throws, the previous values are put back and a log line is written.
        int oldK = cavCrConfig.getK();
        int oldPredictionLength = cavCrConfig.getPredictionLength();
        cavCrConfig.setK(k);
        cavCrConfig.setPredictionLength(predictionLength);
        try
        {
            Instances train = dc.LoadTrainingSetFromDB(cavCrConfig);
            predictorModel.trainKNNClassifier(train, cavCrConfig.getK());
        }catch(Exception e){
            cavCrConfig.setK(oldK);
            cavCrConfig.setPredictionLength(oldPredictionLength);
            // Only the failure path sets the collector's clubbing threshold: half the restored
            // length, using integer division, so 25 gives 12.
            dc.clubbingThreshold = oldPredictionLength/2;
            PredictionLogger.writeLine("unable to refresh");}

    }

    public ArrayList<RevenueDataPoint> collectTestingData()
    {
        try
        {
           // Any exception is logged and turned into a null result, so callers must check for
           // null.
           return dc.CollectTestingData(cavCrConfig.getDebugTestjson());
        }catch(Exception e){PredictionLogger.writeLine("Problem"); return null;}
    }

    /**
     * Unlike CreateNextInstance, this method lets failures from the collector reach the caller.
     */
    public Instances createNextInstanceFromFile() throws Exception {
        String url = cavCrConfig.getDebugTestjson();
       Instances test = dc.LoadTestInstancesFromFile(url, cavCrConfig);

       return test;
    }

    public Instance CreateNextInstance()
    {
        // The URL is null unless a setup method found one in its conf file; any failure while
        // loading is printed and null is returned.
        String url = cavCrConfig.getURL();
        try
        {
        Instance i = dc.LoadTestInstance(url, cavCrConfig);
        return i;
        }
        catch(Exception e )
        {
            e.printStackTrace();
            return null;
        }
    }

    public double[] predictTestValues(Instances test)
    {
        // A failed instance is logged by its index and its slot keeps the array default of 0.0, so
        // the result always has one entry per test instance.
        double[] predictValues = new double[test.numInstances()];
        for (int i = 0; i < predictValues.length; i++)
        {
            try
            {
                double value = predictorModel.predictValue(test.get(i));
                predictValues[i] = value;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                PredictionLogger.writeLine(i + " instance");
            }
        }

        return predictValues;

    }
    public  double predictValue(Instance i) throws Exception {
return predictorModel.predictValue(i);
    }
    /**
     * Rolls one instance forward interval times and changes it in place. Each prediction is
     * stored, divided by 100 into attribute 0, and the hour in attribute 1 moves on by
     * predictionLength/60. With length 20 the step is 1/3 hour, so hour 23.9 becomes about 0.23
     * and day 7 moves to 8 and then wraps to 1.
     */
    public double[]  predictValues(Instance test, int interval)
    {
        double values[] = new double[interval];
        double interHour = cavCrConfig.getPredictionLength() / 60.0;
        PredictionLogger.writeLine("Instance = " + test);
        for(int i = 0; i < interval; i++)
        {
            try
            {
                double prevValue = predictorModel.predictValue(test);
                values[i] = prevValue;
                test.setValue(0, prevValue/100.0);
            }catch(Exception e) {e.printStackTrace();}
                // The clock still advances when a prediction throws, so that slot stays 0.0 while
                // the next step uses the later time.
                double cHour = test.value(1);
                double cDay = test.value(2);
                cHour+= interHour;
                if(cHour >= 24)
                {
                    cHour -= 24;
                    cDay++;
                    if(cDay > 7)
                        cDay -= 7;
                }
                test.setValue(1, cHour);
                test.setValue(2, cDay);
        }
        return values;
    }

    public void initializeConfiguration(String functionalDir, int prediction_length, int k, boolean configuration)
    {
        cavCrConfig = new CavSeerConfiguration();
        cavCrConfig.setFunctionalDir(functionalDir);
        cavCrConfig.setHEADER(Constants.HEADER);
        cavCrConfig.setPredictionLength(prediction_length);
        cavCrConfig.setK(k);
        if(configuration)
            cavCrConfig.setupConfiguration();
        else
            cavCrConfig.setupDebugTestConfiguration();
    }
    /**
     * Each call replaces both the model and the collector. dc is assigned before training, so
     * after a failure it is set while the model is untrained, and the exception is rethrown.
     */
    public void initializePredictionModel() throws Exception {
        predictorModel = new PredictorModel();
        dc = new DataCollector();
        try
        {
        Instances train = dc.LoadTrainingSetFromDB(cavCrConfig);
            predictorModel.trainKNNClassifier(train, cavCrConfig.getK());

        }catch(Exception e){e.printStackTrace(); throw e;}
    }
}
