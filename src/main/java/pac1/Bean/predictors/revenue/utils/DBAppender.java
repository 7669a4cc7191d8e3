/*
 * Appends text to a file, creating the file if it is absent, adds no separator and logs each
 * append.
 */
package pac1.Bean.predictors.revenue.utils;

import java.io.BufferedWriter;
import java.io.FileWriter;

public class DBAppender {
	public static void append(String filepath, String data) throws Exception {
	    BufferedWriter out = new BufferedWriter(new FileWriter(filepath, true));
	    out.write(data);
	    PredictionLogger.writeLine("Data Appended.");
	    out.close();
	}
}
