/*
 * Reads optional key=value settings from DebugConstant.conf under the directory given as the first
 * argument, overriding the shared Constants (K, prediction length, date format) and the number of
 * windows to predict ahead. It then builds a CavSeer and predicts that many values from the last
 * instance of the window read from file, writing them to AF.csv. Finally it compares per-window
 * test predictions with ground truth, writing a CSV report and accuracy bucket counts to the
 * prediction log.
 */
package pac1.Bean.predictors.revenue;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import pac1.Bean.predictors.revenue.utils.PredictionLogger;

import weka.core.Instance;
import weka.core.Instances;

public class DebugTest {

	public static void main(String[] args) {

		Date d = new Date(System.currentTimeMillis());

		String PATH = args[0];

		int numberOfWindows =0;
		// The logger is initialised first so the fallback message below can be written if reading
		// the settings fails.
		PredictionLogger.init(PATH);
		
		String url ="";
		try (BufferedReader br = new BufferedReader(new FileReader(PATH+"/DebugConstant.conf"))) {


			String line = "";
			while((line = br.readLine())!=null) {

				// A matched key with no '=' throws on colmn[1]; the catch then stops reading, so
				// values already applied stay and the rest keep their defaults.
				String []colmn = line.split("=");
				if(colmn[0].equals("K"))
				{
					Constants.Default_K = Integer.parseInt(colmn[1]);
				}
				else if(colmn[0].equals("PredictionLength"))
				{
					Constants.prediction_length = Integer.parseInt(colmn[1]);
				}
				else if(colmn[0].equals("PredictFurther"))
				{
					numberOfWindows = Integer.parseInt(colmn[1]);
				}
				else if(colmn[0].equals("DateFormat"))
				{
					Constants.FORMAT = colmn[1];
				}
			}
			br.close();

		}
		catch(Exception e)
		{
			PredictionLogger.writeLine("Problem in reading configuration. Working with defaults");
		}


		// Constants must be set before this call, because startSeer initialises the configuration
		// from them.
		new DebugTest().startSeer(PATH, numberOfWindows);



	}

	private void startSeer(String PATH, int numberOfWindows)
	{

		try{

			long startTime = System.currentTimeMillis();

			CavSeer seer = new CavSeer();
			seer.initializeConfiguration(PATH, Constants.prediction_length, Constants.Default_K, false);
			seer.initializePredictionModel();


			long endTime = System.currentTimeMillis();

			PredictionLogger.writeLine("Processing time : "+(endTime-startTime));

			Instances lastWindow = seer.createNextInstanceFromFile();

			Instance lastInstance = lastWindow.lastInstance();

			// The copy, not the instance held in lastWindow, is the object handed to
			// predictValues.
			Instance lastInstanceCopy = (Instance) lastInstance.copy();
			double ret[] = seer.predictValues(lastInstanceCopy, numberOfWindows);

			BufferedWriter bw = new BufferedWriter(new FileWriter(PATH+"/AF.csv"));

			for(double r:ret)
				bw.write(r+"\n");

			bw.close();

			ArrayList <RevenueDataPoint> groundTruths = seer.collectTestingData();
			double rets[] = seer.predictTestValues(lastWindow);

			DeepDiveAnalysis(lastWindow, rets, groundTruths, seer.cavCrConfig);

		}
		catch(Exception e)
		{
			e.printStackTrace();

		}

	}

	public static void DeepDiveAnalysis(Instances lastWindow, double[] rets, ArrayList<RevenueDataPoint> groundTruth, CavSeerConfiguration config) throws Exception
	{

		try (BufferedWriter bw = new BufferedWriter(new FileWriter(config.getOutputCSVFile()))) {
		bw.write("Time,Predicted Sum for the day,Actual sum for the day,Actual Revenue in "+config.getPredictionLength()+" minutes,Predicted Revenue in "+config.getPredictionLength()+" minutes,Error\n");

		double totalActualValues = 0, totalPredictedValues = 0;

		int highlyAcurate = 0;
		int moderatelyAccurate =0;
		int notAccurate = 0;
		int anomoly =0;
		// Ground truth is offset by one (a=1): rets[0] is compared with groundTruth[1], so
		// groundTruth needs at least rets.length+1 entries.
		for(int rap =0, a=1;rap<rets.length;rap++)
		{
			RevenueDataPoint r = groundTruth.get(rap+a);

			bw.write(convertLongtoDateString(r.EndTime.getTime())+",");




			totalActualValues+= r.getVal();
			totalPredictedValues += rets[rap];

			// The error is relative to the prediction, e.g. actual 120 and predicted 100 give 20%;
			// a zero prediction gives an infinite or NaN error.
			double error = ((r.getVal()-rets[rap])/rets[rap]*100);

			PredictionLogger.writeLine(lastWindow.instance(rap)+": "+rets[rap]);


			// The Error column is filled only when the error is above 20%, otherwise it is left
			// empty.
			if(Math.abs(error)>20)
			{
				bw.write(totalPredictedValues+","+totalActualValues+","+r.getVal()+","+rets[rap]+","+Math.abs(error)+"\n");

			}
			else
				bw.write(totalPredictedValues+","+totalActualValues+","+r.getVal()+","+rets[rap]+",\n");

			error = Math.abs(error);

			// The boundaries are exclusive, so exactly 10% counts as moderately accurate and
			// exactly 30% as an anomaly.
			if(error <10) {
				highlyAcurate++;
				PredictionLogger.writeLine("Highly Accurate(0-10%)");
			}
			else if(error < 20) {
				moderatelyAccurate++;
				PredictionLogger.writeLine("Moderately Accurate(10-20%)");
			}
			else if(error < 30) {
				notAccurate++;
				PredictionLogger.writeLine("Not Accurate(20-30%)");
			}
			else {
				anomoly++;
				PredictionLogger.writeLine("Anomaly(30% and above)");
			}

			PredictionLogger.writeLine("\n===============\n");


		}

		// If rets is empty, total is 0 and every percentage below prints as NaN.
		int total = highlyAcurate+moderatelyAccurate+notAccurate+anomoly;

		PredictionLogger.writeLine("Highly Accurate(0-10%):"+highlyAcurate+" ("+((double)highlyAcurate/total*100)+" %)");
		PredictionLogger.writeLine("Moderately Accurate(10-20%):"+moderatelyAccurate+" ("+((double)moderatelyAccurate/total*100)+" %)");
		PredictionLogger.writeLine("Not Accurate(20-30%):"+notAccurate+" ("+((double)notAccurate/total*100)+" %)");
		PredictionLogger.writeLine("Anomaly(30% and above):"+anomoly+" ("+((double)anomoly/total*100)+" %)");
		PredictionLogger.writeLine("Total : \t"+total);
		bw.close();
		}

	
	}
	/**
	 * Unlike the URL helper in DataCollector, this keeps the spaces, for display in the CSV.
	 */
	private static String convertLongtoDateString(long systemTime)
	{
		Date date  = new Date(systemTime);
		DateFormat dateFormat = new SimpleDateFormat(Constants.FORMAT);
		String ret = dateFormat.format(date);
		return ret;
	}
}
