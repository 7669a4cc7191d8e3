/*
 * Rewrites a test run folder at the work path's webapps/logs/TR<new> so that it carries a new test
 * run number instead of the original one. The command line goes through parseOption into
 * changeTestRunNumber. That method sends each known report or log file to one of three text
 * rewriters. It then walks each partition sub-folder, rewriting the testrun.gdf header before
 * rebuilding the matching binary rtgMessage.dat. The header rewrite stores the packet size in
 * packetSizeTR, which the binary reader needs, so the two must run in that order. Every step
 * appends its failures to one shared StringBuffer, and any message there at the end makes
 * changeTestRunNumber delete the whole folder.
 */
package pac1.Bean;

import gnu.getopt.Getopt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Vector;

import org.apache.commons.io.FileUtils;

public class TestRunImportUtils {

	String 				className 			= "TestRunImportUtils";
	/**
	 * Packet size in bytes read from field 5 of the testrun.gdf header; it stays -1 until
	 * changeTestRunNumberInFile has processed a header with more than five fields.
	 */
	int packetSizeTR = -1;
	/**
	 * Filled by parseOption from -c and -n; main passes them as the original and the new number.
	 */
	String curr_test_number 	= "";
	String new_test_number 	= "";
	
	/**
	 * Returns true only when errorBuffer is still empty after all steps. The folder is looked up
	 * under the new number (filename), so it must already exist with the original number still
	 * inside its files.
	 */
	public boolean changeTestRunNumber(String orginalTestRunNumber, String filename, StringBuffer errorBuffer) {
		Log.debugLog( className , "changeTestRunNumber", "", "" ,"method called");
		
		try {
			String destinationTestRunFolder = Config.getWorkPath() + "/webapps/logs/TR" + filename + "/";
			File directory = new File(destinationTestRunFolder);
			
			if(!directory.isDirectory()) {
				errorBuffer.append("Test run " + filename + " does not esixt");
				Log.errorLog( className , "changeTestRunNumber", "", "" ,"Test run " + filename + " does not esixt");
				return false;
			} else {
				String[] files = directory.list();
				
				if(files == null) {
					errorBuffer.append("Test run " + filename + " does not esixt any data file");
					Log.errorLog( className , "changeTestRunNumber", "", "" ,"Test run " + filename + " does not esixt any file");
					return false;
				} else {
					for(int i=0; i<files.length; i++) {
						
						String file = files[i];
						
						
						// Only these seven top-level files are rewritten; all other files in the
						// folder are left untouched.
						if( file.equals("TestRunOutput.log") || file.equals("summary.top") || file.equals("testrun.gdf") 
								|| file.equals("progress.report") || file.equals("summary.report") || file.equals("summary.html")
								|| file.equals("nsi_gen_rep_set.log")) {
							if ( file.equals("ect.csv") || file.equals("log_phase_table.csv")) {
								continue;
							}
							
							Log.debugLog( className , "changeTestRunNumber", "", "" ,"Changing test run number in " + destinationTestRunFolder + file);
							// The two report files get whole-line replacement, the three text
							// files get string replacement, and only testrun.gdf falls through to
							// the delimited-field rewrite.
							if ( file.equals("progress.report") || file.equals("summary.report") ) {
								changeTestRunNumberInProgressAndSummaryReport(destinationTestRunFolder + file, orginalTestRunNumber, filename, errorBuffer);
							} 
								else if ( file.equals("summary.html") || file.equals("nsi_gen_rep_set.log") || file.equals("TestRunOutput.log") ) {
									changeTestRunNumberInSummary(destinationTestRunFolder + file, orginalTestRunNumber, filename, errorBuffer);
							} else {
								changeTestRunNumberInFile(destinationTestRunFolder + file , orginalTestRunNumber, filename);
							}
						}
					}
					// The new number must parse as an int here; otherwise the exception goes to
					// the catch below and false is returned.
					SessionReportData session= new SessionReportData(Integer.parseInt(filename));
					ArrayList arrPartitionFileList = session.getArrPartitionFileList();
						
					for (int n = 0; n < arrPartitionFileList.size(); n++) {
						// Each partition name from the session data is a sub-folder holding its
						// own testrun.gdf files.
						String destinationTestRunSubFolder = destinationTestRunFolder + arrPartitionFileList.get(n) + "/";
						files = new File(destinationTestRunSubFolder).list();
						
						for(int i=0; i<files.length; i++) {
							if(files[i].startsWith("testrun.gdf")) {
								// "testrun.gdf" is 11 characters long, so the suffix is whatever
								// follows it. For example "testrun.gdf.2" gives ".2", which pairs
								// it with "rtgMessage.dat.2".
								String suffix = files[i].substring(11);
								// Must run before createNewRtGMsgFile because it sets packetSizeTR
								// from this header.
								changeTestRunNumberInFile(destinationTestRunSubFolder + files[i] , orginalTestRunNumber, filename);

								// Files whose suffix contains "diff" have their header changed but
								// get no rtgMessage.dat rebuild.
								if(!suffix.contains("diff")) {
									// Source and target are the same path, so the file is
									// rewritten in place.
									if(!createNewRtGMsgFile(destinationTestRunSubFolder + "rtgMessage.dat" + suffix, destinationTestRunSubFolder + "rtgMessage.dat" + suffix, orginalTestRunNumber, filename, errorBuffer)) {
										Log.errorLog( className , "changeTestRunNumber", "", "" ,"Error in chaging test run number in rtgMessage.dat");
										return false;
									}
								}
							}
						}
					}
					
					// Helpers called above append to errorBuffer without stopping the loop, so a
					// single failed file is enough to reach the delete branch.
					if(errorBuffer.toString().equals("")) {
						return true;
					} else {
						FileUtils.deleteDirectory(directory);
						return false;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			errorBuffer.append("Error in reading Test run" + filename);
			Log.stackTraceLog( className , "changeTestRunNumber", "", "" ,"Error in chaging test run number" ,e);
			return false;
		}
	}
	
	/**
	 * Reads the whole file as ISO-8859-1, applies literal replacements chosen by file name, and
	 * writes it back with the same charset. Each byte therefore maps to one char and back
	 * unchanged.
	 */
	public boolean changeTestRunNumberInSummary(String destinationFile, String orginalTestRunNumber, String filename, StringBuffer errorBuffer) {
		Log.debugLog(className , "changeTestRunNumberInSummary", "", "", "method called.");
		
		FileInputStream fileInputStream;
		
		try {
			File file = new File(destinationFile);
			String baseName =  "" ;
			
			if(! file.exists()) {
				Log.debugLog(className , "changeTestRunNumberInSummary", "", "", "File " + destinationFile + " does not exist.");
				errorBuffer.append("File " + destinationFile + " does not exist.");
				return false;
			}
			
			fileInputStream = new FileInputStream(file);
			byte[] inputBytes = new byte[(int) file.length()];
			fileInputStream.read(inputBytes);
			StringBuffer fileData = new StringBuffer();
			
			for(int i=0; i<inputBytes.length; i++) {
				// Masking with 0xFF turns a signed byte into 0–255, which is exactly an ISO-8859-1
				// char.
				fileData.append((char) (inputBytes[i] & 0xFF));
			}
			
			fileInputStream.close();
			
			String data = fileData.toString();
			
			// nsi_gen_rep_set.log gets this sentence replacement and then also the summary
			// replacements in the else branch below.
			if (destinationFile.endsWith("nsi_gen_rep_set.log")) {
				data = data.replace("in " + orginalTestRunNumber + " test run.", "in " + filename + " test run.");
			}
			
			if(destinationFile.endsWith("TestRunOutput.log")) {
				// TestRunOutput.log only has its start banner and the progress.report path under
				// logs/TR<number> changed.
				data = data.replace("Starting Test run " + orginalTestRunNumber,"Starting Test run " + filename).
						replace("logs/TR" + orginalTestRunNumber + "/progress.report","logs/TR" + filename + "/progress.report");
			} else {
				data = data.replace("Summary Report - Test Run Number : " + orginalTestRunNumber,"Summary Report - Test Run Number : " + filename).
						replace("<td class=\"fieldValueWithBottomBorder\">"+orginalTestRunNumber+"</td>","<td class=\"fieldValueWithBottomBorder\">"+filename+"</td>");
			}
			
			FileOutputStream out = new FileOutputStream(new File(destinationFile));
			PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(out, "ISO-8859-1"));
			// println adds a line separator after the data, so the rewritten file ends with one
			// more separator than the text that was read.
			printWriter.println(data);
			printWriter.close();
			out.close();
			
			return true;
			
		} catch (Exception e) {
			e.printStackTrace();
			Log.stackTraceLog(className , "changeTestRunNumberInSummary", "", "", "Error in updating file = " + destinationFile, e);
			
			errorBuffer.append("Error in updating file = " + destinationFile);
		}
		return false;
	}
	
	
	/**
	 * Replaces every line that starts with "Test Run Number:" with "Test Run Number: <new>"; all
	 * other lines are copied as read. For example, "Test Run Number: 1234" becomes "Test Run
	 * Number: 5678".
	 */
	public boolean changeTestRunNumberInProgressAndSummaryReport(String destinationFile, String orginalTestRunNumber, String filename, StringBuffer errorBuffer) {
		Log.debugLog(className , "changeTestRunNumberInProgressAndSummaryReport", "", "", "method called.");
		
		try {
			String line;
			
			Vector vecLine = rptUtilsBean.readFileInVector(destinationFile);
			Vector vecLines = new Vector();
			
			if(vecLine == null) {
				Log.errorLog( className , "changeTestRunNumberInProgressAndSummaryReport", "", "" ,destinationFile + " does not exist");
				errorBuffer.append(destinationFile + " does not exist");
				return false;
			}
			
			for(int i=0; i<vecLine.size(); i++) {
				line = vecLine.get(i).toString();
				
				if(line.startsWith("Test Run Number:")) {
					line = "Test Run Number: " + filename;
				}
				
				vecLines.add(line);
			}
			
			if(!writeToFile(destinationFile, vecLines)) {
				errorBuffer.append("Error in updating file = " + destinationFile);
				return false;
			}
			return true;
		} catch (Exception e) {
			Log.stackTraceLog( className , "changeTestRunNumberInProgressAndSummaryReport", "", "" ,"Error in updating report." ,e);
			errorBuffer.append("Error in updating file = " + destinationFile);
			return false;
		}
	}

	
	/**
	 * Field 1 of each packet holds the test run number. It is changed only when it equals the
	 * original number, so with original "1234" and new "5678" a packet [t, 1234.0, …] becomes [t,
	 * 5678.0, …]. Packets are changed in the list itself, which is then returned.
	 */
	public ArrayList ModifyTestRunNumberInRTG( String rtgMsgPath, String orginalTestRunNumber, String filename, StringBuffer errorBuffer) {
		Log.debugLog( className , "ModifyTestRunNumberInRTG", "", "" ,"method called");
		int testRunNumber= 1;

		try {
			ArrayList<double[]> lst = getRawDataByTestRunNum( rtgMsgPath , errorBuffer );
			if(lst == null) {
				Log.errorLog( className , "ModifyTestRunNumberInRTG", "", "" ,"error in getting test run data");
				return lst;
			}
			
			for (int i=0; i<lst.size(); i++ ) {
				double[] a= lst.get(i);
				
				for(int j=0; j<a.length; j++) {
					// Only index 1 is ever compared; the inner loop does nothing at any other
					// index.
					if(j==testRunNumber && a[j]==  Double.parseDouble(orginalTestRunNumber)) {
							a[j]=  Double.parseDouble(filename);
					}
				}
			}
			
			return lst;
		} catch (Exception e) {
			errorBuffer.append("Error in changing test run number");
			Log.stackTraceLog(className  , "ModifyTestRunNumberInRTG", "", "" ,"Exception in changing test run number in rtgMessage.dat",e);
			
			// On a null result createNewRtGMsgFile returns false and leaves the file as it is.
			return null;
		}
	}
	
	/**
	 * All packets are read into memory before the target is deleted. This lets the target be the
	 * same path as the source.
	 */
	private boolean createNewRtGMsgFile( String rtgNewMsgFile, String rtgMsgPath, String orginalTestRunNumber, String filename, StringBuffer errorBuffer) {
		Log.debugLog( className , "createNewRtGMsgFile", "", "" ,"method called.");
		
		try {
			// Read the packets with the test run number replaced, then write them back as little-endian doubles
			ArrayList<double[]> testRunDoubleArrayList = ModifyTestRunNumberInRTG(rtgMsgPath, orginalTestRunNumber, filename, errorBuffer);
			// A missing source file gives an empty list rather than null, so an empty file is
			// written; the message already in errorBuffer still makes the caller fail.
			if(testRunDoubleArrayList == null)
				return false;

			File targetFile = new File(rtgNewMsgFile);
			if(targetFile.exists()){
				targetFile.delete();
			}
			
			FileOutputStream fileChannelOutput = new FileOutputStream(targetFile);
			FileChannel fileChannel = fileChannelOutput.getChannel();
			try {
			
			// One 8-byte little-endian buffer is reused for every double: put, flip for writing,
			// then clear for the next value.
			ByteBuffer buffer = ByteBuffer.allocate(8);
			buffer.order(ByteOrder.LITTLE_ENDIAN);
			
			for(int i=0;i<testRunDoubleArrayList.size();i++){
				double[] rtgMesgDataArray = testRunDoubleArrayList.get(i);
				int iRtGMesgDataArrayLength = rtgMesgDataArray.length;
				for(int j=0;j<iRtGMesgDataArrayLength;j++){
				    double tmpDouble=rtgMesgDataArray[j];
				    buffer.putDouble(tmpDouble);
				    buffer.flip();
				    fileChannel.write(buffer);
				    buffer.clear();
				}
			}
			// Forces the data and metadata to disk before the channel is closed in the finally
			// block.
			fileChannel.force(true);
			} finally {
			fileChannel.close();
			}
			// Changes ownership of the new file with an external chown command; the process is
			// started but not waited for.
			Runtime.getRuntime().exec("chown -R netstorm.netstorm "+rtgNewMsgFile);
			return true;
		} catch(Exception e) {
			Log.stackTraceLog( className , "createNewRtGMsgFile", "", "" ,"Exception in writing rtgMessage.dat",e);
			return false;
		}
	}
	
	/**
	 * Splits each line on "," for .csv files or "|" otherwise, and always joins the fields back
	 * with "|". For testrun.gdf only the first line is changed, at field 4 (test run number), and
	 * field 5 sets packetSizeTR. For other files, field 0 of every line is compared and replaced.
	 */
	public void changeTestRunNumberInFile(String destinationFile, String orginalTestRunNumber, String filename) {
		Log.debugLog(className, "changeTestRunNumberInFile", "", "", "method called");
		
		try {
			String line;
			String[] arrSplit;
			String delimeter= ",";
			
			if (!destinationFile.endsWith(".csv")) {
				delimeter = "|";
			}
			
			Vector vecLine = rptUtilsBean.readFileInVector(destinationFile);
			Vector vecLines = new Vector();
			
			String joinedData= "";
			
			if(vecLine == null) {
				Log.errorLog( className , "changeTestRunNumberInFile", "", "" ,destinationFile + " does not exist");
				return;
			}
			
			for(int i=0; i<vecLine.size(); i++) {
				line = vecLine.get(i).toString();
				
				arrSplit = rptUtilsBean.split(line, delimeter);
				
				if(destinationFile.contains("testrun.gdf")==true ){
					if(i==0){
						if (arrSplit.length > 4) {
							if(arrSplit[4].trim().equals(orginalTestRunNumber.trim())) {
								arrSplit[4] = filename;
							}
							if(arrSplit.length >5){
								// A non-numeric field 5 throws here and is only logged by the
								// catch, so the file is not rewritten.
								packetSizeTR =Integer.parseInt(arrSplit[5]);
							}
	
							for (int j=0;j<arrSplit.length;j++){
								if(j==0){
									joinedData= arrSplit[j];
								}else {
									joinedData= joinedData+"|"+arrSplit[j];
								}
							}
						}
						// joinedData is still empty if the header has four or fewer fields, so an
						// empty first line is written in that case.
						vecLines.add(joinedData);
					}else{
						vecLines.add(line);
					}
				}else {
					if(arrSplit[0].trim().equals(orginalTestRunNumber.trim())) {
						arrSplit[0] = filename;
					}
					for (int j=0;j<arrSplit.length;j++){
						if(j==0){
							joinedData= arrSplit[j];
						}else {
							joinedData= joinedData+"|"+arrSplit[j];
						}
					}
					vecLines.add(joinedData);
				}
				
			}
			
			// The boolean result is not checked, so a failed write here never reaches errorBuffer.
			writeToFile(destinationFile, vecLines);
		} catch (Exception e) {
			Log.stackTraceLog( className , "changeTestRunNumberInFile", "", "" ,"Exception in file " + destinationFile, e);
		}
	}
	
	/**
	 * Overwrites the file with one line per vector element, using the platform default encoding
	 * and line separator.
	 */
	public boolean writeToFile(String destinationFile, Vector vecLines) {
		Log.debugLog( className , "writeToFile", "", "" ,"method called");
		
		try {
			FileOutputStream out = new FileOutputStream(new File(destinationFile));
			
			PrintStream ps = new PrintStream(out);
			for(int j=0; j<vecLines.size(); j++) {
				ps.println(vecLines.get(j).toString());
			}
			
			ps.close();
			out.close();
		} catch (Exception e) {
			Log.stackTraceLog( className , "writeToFile", "", "" ,"Exception in writing file = " + destinationFile, e);
			return false;
		}
		return true;
	}
	
	/**
	 * Splits rtgMessage.dat into packets of packetSizeTR bytes, each decoded as little-endian
	 * doubles. For example, a 136-byte file with 64-byte packets gives packets of 8, 8 and 1
	 * values. Any trailing bytes that do not fill 8 are dropped. While packetSizeTR is still -1,
	 * the buffer allocation throws and null is returned.
	 */
	private ArrayList getRawDataByTestRunNum(String filePath, StringBuffer errorBuffer) {
		Log.debugLog( className , "getRawDataByTestRunNum", "", "" ,"method called");
		try {
		ArrayList<double[]> lst = new ArrayList<double[]>();
		lst.clear();
			File f = new File(filePath);
			if (!f.exists()) {
				ArrayList<double[]> returnVector = new ArrayList<double[]>();
				errorBuffer.append("Error: can not change test run number, because for testrun does not have rtgMessage.dat.");
				Log.errorLog( className , "getRawDataByTestRunNum", "", "" ,"can not change test run number, because for testrun does not have rtgMessage.dat.");
				return returnVector;
			}
			RandomAccessFile file= new RandomAccessFile(f, "r");
			try {
	        // The whole file is mapped read-only, so its length must fit one mapping.
	        MappedByteBuffer mappedData = file.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
	        byte[] buffer = new byte[packetSizeTR];
	        while (mappedData.hasRemaining()) {
	        	 int length = buffer.length;
	             if (mappedData.remaining() < length) {
	                 length = mappedData.remaining();
	             }
	            // Read the mapped data
	            mappedData.get(buffer, 0, length);
	            // wrap the stored data in a ByteBuffer and read it as little-endian doubles
	            ByteBuffer buff = ByteBuffer.wrap(buffer).order(ByteOrder.LITTLE_ENDIAN);
	            // Each full packet holds packetSizeTR / 8 doubles. For example, a packet size of 64
	            // bytes gives 8 values per packet. A shorter last packet holds length / 8 values.
	            double[] data=new double[(length/8)];
	            int offset=0;
	            for (int i = 0; i < (length/8); i++){
	                data[i]=buff.getDouble(offset);
	                offset += 8; 
	            }
	            
	            double[] arrData= new double[length/8];
	            int k=0;
	            for(int j=0;j<data.length;j++) {
	            	arrData[k]=data[j];
	            	k++;
	            }
	            // arrData is a new array for each packet, so later reads into the shared buffer do
	            // not change packets already in the list.
	            lst.add(arrData);
	        }
	        } finally {
        	file.close();
	        }
        	return lst;
		} catch (Exception e) {
			errorBuffer.append("error while reading raw data from rtgMessage.dat file.");
			e.printStackTrace();
			Log.stackTraceLog( className , "getRawDataByTestRunNum", "", "" ,"error while reading raw data from rtgMessage.dat file.", e);
		}
		return null;
	}
	
	/**
	 * Options are "-c <current>" and "-n <new>". Both are required, must be numeric and may appear
	 * once. D is accepted with no argument and ignored. Every violation ends the process through
	 * usage.
	 */
	public void parseOption(String args[]) {
		try {
			CorrelationService  cs			= new CorrelationService();
			Getopt getOptions;
			boolean f_flag = false;
	        boolean n_flag = false;

			getOptions = new Getopt(className, args, "c:n:D");
			int c;
			while ((c = getOptions.getopt()) != -1) {
				switch (c) {
				case 'c':
						String strValue = getAndCheckOptArg(f_flag, c, getOptions);
						f_flag = true;
						
						if(!cs.isNumeric(strValue)) {
							usage("Please specify current test rum number");
						}
		
						curr_test_number = strValue;
						break;
				case 'n':
					strValue = getAndCheckOptArg(n_flag, c, getOptions);
					n_flag = true;
					
					if(!cs.isNumeric(strValue)) {
						usage("Please specify current test rum number");
					}

					new_test_number = strValue;
					break;
				// Getopt returns '?' for an unknown option or for c or n given without an
				// argument.
				case '?':
					usage("Unknown argument" );
					break; 
				}
        	}

			if(!(f_flag && n_flag)) {
				usage("Argument -c <current test number > or -n <new test number > is missing");
			}
		} catch (Exception e) {
			Log.stackTraceLog( className , "parseOption", "", "" ,"Error in argument parsing", e);
			e.printStackTrace();
		}
	}
	
	/**
	 * Prints the message to stderr and exits with status 1, so callers never continue after it.
	 */
	private void usage( String message ) {
		System.err.println("Error: " + message);
		System.exit(1);
	}
	
	/**
	 * The flag is passed in before the caller sets it, so seeing true here means the option
	 * appeared a second time.
	 */
	private String getAndCheckOptArg( boolean flag, int c, Getopt getOptions ) {
		if (flag) {
			usage("Duplicate " + (char) c + " option.");
		}
		
		String strValue = getOptions.getOptarg();
		// Reject a missing argument or one that starts with -
		if (strValue == null || strValue.startsWith("-"))
			usage("Invalid option argument - " + strValue + ", for option " + (char) c);
		return strValue.trim();
	}
	
	public static void main(String[] args) {
		TestRunImportUtils instance = new TestRunImportUtils();
		instance.parseOption(args);
		StringBuffer errorBuffer = new StringBuffer();
		
		// The -n value is passed as filename, so the folder TR<new> is the one rewritten.
		instance.changeTestRunNumber(instance.curr_test_number, instance.new_test_number, errorBuffer);

		if(!errorBuffer.toString().trim().equals("")) {
			System.out.println(errorBuffer);
		} else {
			System.out.println("Process complete");
		}
		
		// The exit status is 0 whether or not errors were printed; only the printed text shows
		// failure.
		System.exit(0);
	}
}
