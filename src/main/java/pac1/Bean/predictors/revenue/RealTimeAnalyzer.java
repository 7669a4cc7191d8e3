/*
 * Reads key=value settings from DebugConstant.conf into the static Constants fields, builds a
 * CavSeer model from them and then runs forever. Each cycle predicts the next value, appends it
 * with a timestamp to RealTimePrediction.csv, completes the previous row with the observed value,
 * then sleeps prediction_length minutes. Mail goes out once at start, and again with the CSV
 * attached whenever the day of month changes. Configuration must be read before startSeer, which
 * passes the Constants values on to CavSeer.
 */
package pac1.Bean.predictors.revenue;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import pac1.Bean.predictors.revenue.utils.Mailer;
import pac1.Bean.predictors.revenue.utils.PredictionLogger;

import weka.core.Instance;

public class RealTimeAnalyzer {

public static void main(String[] args) {
	Date startDate = new Date(System.currentTimeMillis());

	// Base directory; every file this program reads or writes sits under it.
	String baseDir = args[0];
	int i_PredictFurther = 0;

	// Sets the log path before anything can call PredictionLogger.writeLine, which the mail
	// helpers do on failure.
	PredictionLogger.init(baseDir);

	// A line such as PredictionLength=15 sets prediction_length to 15, and unknown keys are
	// ignored. A missing file or an unparsable value stops reading; values already read are kept
	// and the rest stay at their defaults.
	try (BufferedReader br = new BufferedReader(new FileReader(baseDir+"/DebugConstant.conf"))) {
		String line = "";
		while ((line = br.readLine()) != null) {
			String[] tokens = line.split("=");
			if (tokens[0].equals("K")) {
				Constants.Default_K = Integer.parseInt(tokens[1]);
			} else if (tokens[0].equals("PredictionLength")) {
				Constants.prediction_length = Integer.parseInt(tokens[1]);
			} else if(tokens[0].equals("PredictFurther")){
				i_PredictFurther = Integer.parseInt(tokens[1]);
			} else if(tokens[0].equals("DateFormat")){
				Constants.FORMAT = tokens[1];
			}
		}
	} catch (Exception e) {
		System.out.println("Problem in reading configuration. Working with defaults");
	}

	new RealTimeAnalyzer().startSeer(baseDir, i_PredictFurther);

}

private void startSeer(String CAV_base, int i_predictFurther) {
	try {
		long startTime = System.currentTimeMillis();
		CavSeer cavSeer = new CavSeer();
		cavSeer.initializeConfiguration(CAV_base, Constants.prediction_length, Constants.Default_K, true);
		cavSeer.initializePredictionModel();
		
		long endTime = System.currentTimeMillis();
		System.out.println("Processing time : " 
		        + (endTime - startTime));
		
		SendMail(CAV_base+"/MailerCredentials.info", CAV_base+"/MailingList.info");
		// Day of month is tracked so the code can tell when the date rolls over and the daily
		// report is due.
		int currentDay = (new Date(System.currentTimeMillis())).getDate();
		boolean firsttime = true;
		
		while (true) {
			Instance currentPredictionInstance = cavSeer.CreateNextInstance();
			
			double current_Prediction = 0;
			try {
				// A failed prediction is printed to stderr and written to the file as 0.
				current_Prediction = cavSeer.predictValue(currentPredictionInstance);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Opened in append mode and closed every cycle, so each row reaches disk before the
			// sleep.
			BufferedWriter bw_prediction_data = new BufferedWriter(new FileWriter(
					CAV_base+"/RealTimePrediction.csv", true));
			// the actual value of the previous interval completes the previous row
			if (firsttime) {
				firsttime = false;
			}
			else{
				// Scaled by 100, so 0.25 is written as 25.0, and 0.0 when no instance came. The row
				// stays open (no newline) until the next interval.
				bw_prediction_data.write("," + (currentPredictionInstance == null ? 0.0 : (currentPredictionInstance.value(0)*100) )  );
				bw_prediction_data.newLine();
			}
			
			Date currentDate = new Date(System.currentTimeMillis());
			// After the next cycle a row reads time,prediction,observed, for example a timestamp,
			// then 42.0, then 25.0.
			bw_prediction_data.write(convertLongtoDateString(currentDate.getTime()) + "," + current_Prediction);
			bw_prediction_data.close();
			System.out.println(current_Prediction);
			cavSeer.collectTestingData();
			
			// When the day goes from 14 to 15, currentDay is updated first, so the CSV is mailed
			// once for that change.
			if(currentDate.getDate() != currentDay){
				currentDay = currentDate.getDate();
				// send mail.
				SendMail(CAV_base+"/MailerCredentials.info", CAV_base+"/MailingList.info", CAV_base+"/RealTimePrediction.csv");
			}
			
			// sleep for the prediction length in minutes
			Thread.sleep(1000 * 60 * Constants.prediction_length);
		}
	} catch (Exception e) {
		// Any exception outside the prediction call, such as a failed write or an interrupted
		// sleep, ends the loop for good.
		e.printStackTrace();
	}
}

/**
 * Takes the sender id and password from a key=value file, matching keys without regard to case and
 * trimming values. Constants defaults stand for absent keys. Recipients come from the first line
 * of the list file, separated by commas. The given file is attached, and any failure is only
 * logged.
 */
private static void SendMail(String infoFile, String listFile, String filename){
	try{
		BufferedReader br = new BufferedReader(new FileReader(infoFile));
		String id = Constants.SenderID;
		String password = Constants.SenderPassword;
		
		String line;
		while((line = br.readLine()) != null){
			String[] tokens = line.split("=");
			if(tokens[0].equalsIgnoreCase("id"))
				id = tokens[1].trim();
			else if(tokens[0].equalsIgnoreCase("password"))
				password = tokens[1].trim();
		}

		br.close();
		BufferedReader listReader = new BufferedReader(new FileReader(listFile));
		// An empty list file yields null here, and the split then throws into the catch below.
		String recepientLine = listReader.readLine();
		listReader.close();
		String[] recepients = recepientLine.split(",");
		Mailer.send(id, password, recepients, "Prediction for the previous Day","Please Find report in the attachment",
				filename);
	}catch(Exception e){
		PredictionLogger.writeLine("Something went wrong while reading mailing info files. Please check.!!");
	}
	
}

/**
 * Reads credentials and recipients the same way as the overload above, but sends a plain notice of
 * the start time with no attachment.
 */
private static void SendMail(String infoFile, String listFile){
	try{
		BufferedReader br = new BufferedReader(new FileReader(infoFile));
		String id = Constants.SenderID;
		String password = Constants.SenderPassword;
		
		String line;
		while((line = br.readLine()) != null){
			String[] tokens = line.split("=");
			if(tokens[0].equalsIgnoreCase("id"))
				id = tokens[1].trim();
			else if(tokens[0].equalsIgnoreCase("password"))
				password = tokens[1].trim();
		}
		
		br.close();
		BufferedReader listReader = new BufferedReader(new FileReader(listFile));
		String recepientLine = listReader.readLine();
		listReader.close();
		String[] recepients = recepientLine.split(",");
		Mailer.send(id, password, recepients, "Prediction for the previous Day",
				"Prediction Module Started at "+ convertLongtoDateString(System.currentTimeMillis()));
	} catch(Exception e){
		PredictionLogger.writeLine("Something went wrong while reading mailing info files. Please check.!!");
	}
}

private static String convertLongtoDateString(long time){
	Date date = new Date(time);
	DateFormat formatter;
	// A new formatter on every call picks up any DateFormat set from the configuration file.
	formatter = new SimpleDateFormat(Constants.FORMAT);
	return formatter.format(date);
}

}
