/*
 * Appends single lines to predictor.log under a base directory. The file is opened and closed on
 * every write, and init must run first to set the path.
 */
package pac1.Bean.predictors.revenue.utils;

import java.io.BufferedWriter;
import java.io.FileWriter;

public class PredictionLogger {
	public static BufferedWriter predictionLogger;
	public static String path;
	
	public static void init(String basedir){
		path = basedir+"/"+"predictor.log"; 
	}
	
	public static void writeLine(String line){
		try{
		// Before init, path is null and the FileWriter constructor throws, so the line is lost and
		// only a console message appears.
		predictionLogger = new BufferedWriter(new FileWriter(path, true));
		predictionLogger.write(line);
		predictionLogger.newLine();
		predictionLogger.close();
		} catch(Exception e){
			System.out.println("Problem with logging.!!");
			e.printStackTrace();
		} finally {
			try {
				if (predictionLogger != null) predictionLogger.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
