/*
 * Streams a log file line by line and prints each line whose "Response Time:" value reaches a
 * threshold in milliseconds. Each value is split at its first '.' into a colon-separated part,
 * converted by ExecutionDateTime.convertFormattedTimeToMillisecond, and a fractional part added as
 * raw milliseconds. Try-with-resources closes the file.
 */
package pac1.Bean.dashboard.data.tool.utils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.stream.Stream;

import pac1.Bean.ExecutionDateTime;

public class DevLogParser {
	public static void parseNodeRequestLogFile(String logfile, long high_threshold){ //threshold in millisecond
		try{
			try (Stream<String> lines = Files.lines(Paths.get(logfile))) {
				lines.forEach(line -> {
					//Response Time: 00:1.498
					if(line.contains("Response Time:")){
						// The value runs to the first comma after the label, or to the end of the line.
						int start = line.indexOf("Response Time:");
						int end = line.indexOf(',', start);
						String resp_time = line.substring(start, end < 0 ? line.length() : end);
						if(resp_time!=null){
							// For "Response Time: 00:1.498", the first ':' is the label's, so time
							// becomes "00:1".
							String time = resp_time.substring(resp_time.indexOf(':')+1, resp_time.indexOf('.')).trim();
							// Digits after the '.' count as milliseconds as written: ".498" adds
							// 498, but ".5" adds 5.
							long msec = Long.parseLong(resp_time.substring(resp_time.indexOf('.')+1));
							long total_time = ExecutionDateTime.convertFormattedTimeToMillisecond(time, ":") + msec;
							
							if(total_time >= high_threshold){
								System.out.println(line);
							}
						}
					}
						
				});
			} catch (IOException e) {
				e.printStackTrace();
			}
		}catch(Exception ex){
			// A value without '.' or digits throws inside forEach, ending the scan of this file
			// here.
			ex.printStackTrace();
		}
	}
	public static void main(String[] args) {
		try{
			String logfile = "C:\\Users\\user\\Desktop\\docs\\th\\th_09June\\reqest-url.2020-07-09.log";
			// 60000 ms is one minute.
			parseNodeRequestLogFile(logfile, 60000);
			logfile = "C:\\Users\\user\\Desktop\\docs\\th\\th_09June\\reqest-url.2020-07-09.1.log";
			parseNodeRequestLogFile(logfile, 60000);
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

}
