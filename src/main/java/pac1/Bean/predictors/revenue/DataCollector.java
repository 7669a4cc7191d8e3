package pac1.Bean.predictors.revenue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import pac1.Bean.predictors.revenue.utils.CavDate;
import pac1.Bean.predictors.revenue.utils.DBAppender;
import pac1.Bean.predictors.revenue.utils.JSONDataConverter;
import pac1.Bean.predictors.revenue.utils.PredictionLogger;

import weka.core.Instance;
import weka.core.Instances;
import weka.core.converters.ConverterUtils;

/**
 * Turns raw samples from the server, a JSON file or the key=value DB file into summarized records,
 * then writes them as CSV rows that Weka reads back as Instances.
 */
public class DataCollector {

	/**
	 * Count of consecutive samples merged into one record. LoadTrainingSetFromDB overwrites it
	 * with half the prediction length, so later calls on this object use that value.
	 */
	int clubbingThreshold=10;

	//loads test instance from the server collecting the latest data upto the plength time
	//Sums up the latest clubbingThreshold values into a single record
	public Instance LoadTestInstance(String url, CavSeerConfiguration cavcrConfig)
	{

		JsonParser parser = new JsonParser();
		ArrayList <RevenueDataPoint> rows = new ArrayList<RevenueDataPoint>();

		// The range starts prediction length minutes before now. For example, a length of 30 gives
		// 30*60*1000 = 1,800,000 ms earlier.
		url = url.replace("<RangeStartTime>", convertLongtoDateString(System.currentTimeMillis()-cavcrConfig.getPredictionLength()*60*1000));
		url = url.replace("<RangeEndTime>", convertLongtoDateString(System.currentTimeMillis()));

		// An empty reply or any parse or cast failure below ends in the catch, and the method
		// returns null.
		String jsonData = sendRequestToServer(url);
		PredictionLogger.writeLine(jsonData);
		JsonArray samples ;
		try{
		JsonObject obj = (JsonObject)parser.parse(jsonData);
		samples = (JsonArray)obj.get("Samples");
		// Appended only after the reply parsed as a JSON object.
		DBAppender.append(cavcrConfig.getDBPath(),JSONDataConverter.convert(jsonData)); //appends data to the local file

		}
		catch(Exception e){
			PredictionLogger.writeLine("Didn't get proper response");
			return null;
		}

		double total =0.0;
		for (JsonElement j : samples)
	  	{
			JsonObject o = (JsonObject)j;
			String point = o.get("PacketTime").getAsString();
			Double value = o.get("graphValue").getAsDouble();
			SimpleDateFormat dateFormat = new SimpleDateFormat(Constants.FORMAT);
			Date sDate  = null;
			try {
				sDate = dateFormat.parse(point);
			} catch (ParseException e) {
				e.printStackTrace();
				continue;
			}
			// Non-positive samples never reach rows, so every value in rows is positive.
			if(value<=0)//ignore the noise
				continue;
			// Values are doubled here as in the other loaders, so test and training records share
			// one scale.
			RevenueDataPoint row = new RevenueDataPoint(sDate, value*2);
			rows.add(row);
	 	}

		int clubpoint=0;
		

		// Index of the middle sample. A threshold of 10 gives 4 and a threshold of 7 gives 3.
		if(clubbingThreshold % 2 == 0) // do the average point of the window
			clubpoint = (clubbingThreshold>>1)-1;
		else
			clubpoint = (clubbingThreshold>>1);

		int count=0;
		int notSold =0, sold = 0;
		int window = rows.size();
		// Walks back from the newest row and takes at most clubbingThreshold rows. window ends at
		// the index of the oldest row taken, or at 0 if there are fewer rows.
		while(window > 0) //checks for how many zeros found
		{
			count++;
			window--;
			double x = rows.get(window).getVal();
			if(x<=0)
			{
				notSold++;
				if(count!=clubbingThreshold)
					continue;

			}
			else
			{
				sold++;

				total+=x;

				if(count!=clubbingThreshold)
					continue;
			}
			break;
		}

		double total_esti=0;

		if(sold == 0)
			total_esti =0;
		else
			total_esti =  total+(total/sold)*notSold; //estimation if there are zeros

		//the summarized record is placed at the middle point of the window
		if(clubpoint+window >= rows.size())
			return null;
		Date d=  rows.get(clubpoint+window).getTime();
		RevenueDataPoint record = new RevenueDataPoint(d, total_esti); //This one is used to construct the test instance

		record.StartTime = rows.get(window).getTime();
		record.EndTime = rows.get(rows.size()-1).getTime();

		rows.clear();
		try {
			// A failure while building the instance also yields null, the same as a bad reply.
			return createTestInstance(record, cavcrConfig);
		} catch (Exception e) {
			return null;
		}

	}

	/**
	 * Returns null after printing the trace if reading or conversion fails.
	 */
	public Instances LoadTestInstancesFromFile(String fileName, CavSeerConfiguration cavcrConfig)
	{
		try {
			ArrayList <RevenueDataPoint> instanceSet = CollectTestingData(fileName);
			return createTestSetFromObject(instanceSet, cavcrConfig);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return null;

	}

	// create and returns training set from the local file
	public Instances LoadTrainingSetFromDB(CavSeerConfiguration cavcrConfig) throws Exception
	{
		String fname = cavcrConfig.getFunctionalDir()+"/DB/db.csv";

		// Assumes one sample per minute, so each record covers half the prediction length. Integer
		// division applies: 60 gives 30 and 45 gives 22.
		clubbingThreshold =cavcrConfig.getPredictionLength()/2;
		 ArrayList <RevenueDataPoint> dBSetForTrain = new ArrayList<RevenueDataPoint>();
		 ArrayList<RevenueDataPoint> window = new ArrayList<RevenueDataPoint>();
		 String line = "";
		 File f = new File(fname);
		 BufferedReader br = new BufferedReader(new FileReader(f));
		 Instances trainingSet;

		 //following block retrieves data by summarizing clubbingThreshold values
		while( (line = br.readLine())!=null) 	//Read the file
		{
			// convert the string row in to key and value form
			String columns[] = line.split("=");
			String key = columns[0].trim();
			Double value = Double.parseDouble(columns[1].trim());
			SimpleDateFormat dateFormat = new SimpleDateFormat(Constants.FORMAT);
			Date sDate  = dateFormat.parse(key);

			RevenueDataPoint tp = new RevenueDataPoint(sDate, value*2);
			window.add(tp);

			/* wait for clubbingThreshold observations to perform summarization. Assumes sampled at every minutes*/
			if(window.size()< clubbingThreshold)
				continue;

			int avgPoint=0;
			if(clubbingThreshold % 2 == 0) // do the average point of the window
				avgPoint = (clubbingThreshold>>1)-1;
			else
				avgPoint = (clubbingThreshold>>1);

			double total =0;
			int notSold = 0, sold =0; // counts the number of zeros
			Date d = window.get(avgPoint).getTime();
			for(RevenueDataPoint ttp: window) { //looping over the observations of the window
				double val =ttp.getVal();
				if(val <=0) {
					notSold++;
				}
				else {

					sold++;
					total +=val; // only the non-zeros are counted
				}


			}

			double total_esti =0;
			if (sold == 0) // if all zeros then estimation is 0
				total_esti =0.0;
			else
				total_esti = total+(total/sold)*notSold; //estimation if there are zeros

			// The record is stamped with the middle sample's time. Start and end come from the
			// first and last samples.
			RevenueDataPoint record = new RevenueDataPoint(d, total_esti); // summarized value

			record.StartTime = window.get(0).getTime();
			record.EndTime = window.get(clubbingThreshold-1).getTime();

			dBSetForTrain.add(record);
			window.clear();

		}
		br.close();
		trainingSet = createTrainingSetFromObject(dBSetForTrain, cavcrConfig);

		return trainingSet;
	}

	//creates and returns test instance
	public Instance createTestInstance(RevenueDataPoint record, CavSeerConfiguration cavcrConfig) throws Exception
	{
		// The test file is rewritten with the header and one row, so reading it back yields
		// exactly one instance, fetched by get(0).
		BufferedWriter output_raw = new BufferedWriter(new FileWriter(cavcrConfig.getTestCSVFile())); // empty the file if already exists

		output_raw.write(cavcrConfig.getHEADER()+"\n");

		//add the new instance to the test file
		Instances local_test;
		Date t = record.getTime();
		int monthValue = t.getMonth(); // #0-11
		double prevRev = record.getVal();
		int typeValue = (t.getDay()); //0-6, Sunday(0) is always weekend

		int calDate = t.getDate();
		int yearValue =t.getYear();
		yearValue+=1900;
		if(yearValue<2000)
		yearValue+=2000;
		int minuteValue = t.getMinutes();
		double timeValue = (double)t.getHours() +(double)minuteValue/60;

		// Sunday becomes 7, so days 1-4 give 0 and days 5, 6 and 7 give 1.
		if(typeValue == 0) //weekend
			typeValue = 7;

		int dateValue = 0; //weekday = 0, weekend = 1

		if(typeValue < 5)// weekday: Monday to Friday
			dateValue = 0;
		else
			dateValue = 1;

		// Shifts to the predicted moment, in hours. For example, 23.5 + 60/60.0 = 24.5, which
		// wraps to 0.5.
		timeValue += (cavcrConfig.getPredictionLength()/60.0); //adding the time to be predicted
		if(timeValue>= 24) // that is the event exceeds the current day
		{
			timeValue-= 24; // get back to the same day

			typeValue++;
			if(typeValue > 7)
			{
				typeValue-= 7;
			}
			dateValue = (typeValue < 5) ? 0 : 1;
		}

		int eventVal = isEventDay(monthValue, calDate,yearValue, cavcrConfig );
		// Column order must match getHEADER(). The first column is scaled down, e.g. 1234 gives
		// 12.34. The class value sits at CLASS_ATTRIBUTE_INDEX.
		output_raw.write(prevRev/100+","+timeValue+","+dateValue+","+eventVal+","+record.getVal());
		output_raw.newLine();

		output_raw.close();

		local_test = ConverterUtils.DataSource.read(cavcrConfig.getTestCSVFile());

		local_test.setClassIndex(Constants.CLASS_ATTRIBUTE_INDEX);

		return local_test.get(0);
	}
	//creates and returns test set
	public Instances createTestSetFromObject(ArrayList <RevenueDataPoint> instanceSet, CavSeerConfiguration cavcrConfig) throws Exception		//instanceSet needs to have those available instances only for which ground truth is available
	{
		// Each row takes the previous record's value as its feature. The first record has no
		// predecessor, so n records give n-1 rows.
		BufferedWriter output_raw = new BufferedWriter(new FileWriter(cavcrConfig.getTestCSVFile())); // empty the file if already exists

		output_raw.write(cavcrConfig.getHEADER()+"\n");
		for(int i=0;i<instanceSet.size();i++)
		{

			if(i<1)
				continue;


			RevenueDataPoint record = instanceSet.get(i);
			Date t = record.getTime();

			int monthValue = t.getMonth(); // #0-11
			double prevRev = instanceSet.get(i-1).getVal();

			int typeValue = (t.getDay()); //0-6, Sunday(0) is always weekend;

			int calDate = t.getDate();


			int minuteValue = t.getMinutes();
			int year = t.getYear()+1900;

			if(year<2000)
			year+=2000;

			double timeValue = (double)t.getHours() +(double)minuteValue/60;

			if(typeValue == 0) //Sunday is mapped to 7
				typeValue = 7;

			if(typeValue < 5 )// 0 -weekday, 1- weekend
				typeValue = 0;
			else
				typeValue = 1;

			int eventVal = isEventDay(monthValue, calDate,year, cavcrConfig );
			output_raw.write(prevRev/100+","+timeValue+","+typeValue+","+eventVal+","+instanceSet.get(i).getVal());
			output_raw.newLine();
		}

		output_raw.close();

		Instances data = ConverterUtils.DataSource.read(cavcrConfig.getTestCSVFile());

		data.setClassIndex(Constants.CLASS_ATTRIBUTE_INDEX);
		return data;
	}
	//creates and returns the training set
	public Instances createTrainingSetFromObject(ArrayList <RevenueDataPoint> instanceSet, CavSeerConfiguration cavcrConfig) throws Exception	//instanceSet needs to have those available instances only for which ground truth is available
	{
		PredictionLogger.writeLine("Training...");
		BufferedWriter output_raw = new BufferedWriter(new FileWriter(cavcrConfig.getTrainingCSVFile())); // empty the file if already exists
		output_raw.write(cavcrConfig.getHEADER()+"\n");
		for(int i=0;i<instanceSet.size();i++)
		{
			if(i<1)
				continue;
			// Pairs whose previous value is not positive are dropped, so every training row has a
			// positive first attribute.
			if(instanceSet.get(i-1).getVal()<=0) //ignore zero previous sales
			{
				PredictionLogger.writeLine("Skipped");
				continue;

			}
			RevenueDataPoint record = instanceSet.get(i);
			int monthValue=0;

			Date t =record.getTime();
			monthValue = t.getMonth(); // #0-11
			double prevRev = instanceSet.get(i-1).getVal();

			int typeValue = (t.getDay()); //0-6, Sunday(0) is always weekend

			int calDate = t.getDate();
			int year = t.getYear()+1900;

			if(year<2000)
			year+=2000;

			int minuteValue = t.getMinutes();
			double timeValue = (double)t.getHours() +(double)minuteValue/60;

			if(typeValue == 0) //weekend
				typeValue = 7;

			// Training rows carry a 0/1 day flag: days 1-4 give 0 and days 5-7 give 1.
			if(typeValue < 5 )// 0 -weekday, 1- weekend
				typeValue = 0;
			else
				typeValue = 1;

			int eventVal = isEventDay(monthValue, calDate,year, cavcrConfig );
			output_raw.write(prevRev/100+","+timeValue+","+typeValue+","+eventVal+","+instanceSet.get(i).getVal());
			output_raw.newLine();
		}

		output_raw.close();
		Instances trainingSet = ConverterUtils.DataSource.read(cavcrConfig.getTrainingCSVFile());
		trainingSet.setClassIndex(Constants.CLASS_ATTRIBUTE_INDEX);
		return trainingSet;
	}
	//load the testing file and convert into the same training format.
	//What it does essentially is summing each sequence of clubbingThreshold values
	public ArrayList<RevenueDataPoint> CollectTestingData(String jsonFile) throws Exception
	{
		JsonParser parser = new JsonParser();
		StringBuilder sb = new StringBuilder();
		ArrayList <RevenueDataPoint> rows = new ArrayList<RevenueDataPoint>();

		PredictionLogger.writeLine("Reading data from "+ jsonFile);
		File f = new File(jsonFile);
		 BufferedReader br = new BufferedReader(new FileReader(f));
		 String line ="";

		 ArrayList<RevenueDataPoint> window = new ArrayList<RevenueDataPoint>();
		 ArrayList <RevenueDataPoint> collectData = new ArrayList<RevenueDataPoint>();

		 // The whole file is joined into one string before parsing.
		 while((line = br.readLine())!=null )
		 {
			 sb.append(line);
		 }
		 br.close();
		 JsonObject obj = (JsonObject)parser.parse(sb.toString());

		 JsonArray samples = (JsonArray)obj.get("Samples");

		 for (JsonElement j : samples)
		  {
			JsonObject o = (JsonObject)j;
			String point = o.get("PacketTime").getAsString();
			Double value = o.get("graphValue").getAsDouble();

			Date sDate  = (new SimpleDateFormat(Constants.FORMAT)).parse(point);

			RevenueDataPoint tp = new RevenueDataPoint(sDate, value*2);
			window.add(tp);

			if(window.size()< clubbingThreshold)
				continue;

			int avgPoint=0;
			if(clubbingThreshold % 2 == 0) // do the average point of the window
				avgPoint = (clubbingThreshold>>1)-1;
			else
				avgPoint = (clubbingThreshold>>1);

			Date d = window.get(avgPoint).getTime();

			double total =0;
			for(RevenueDataPoint ttp: window) {
				total+=ttp.getVal();
			}

			RevenueDataPoint record = new RevenueDataPoint(d, total);

			record.StartTime = window.get(0).getTime();
			record.EndTime = window.get(clubbingThreshold-1).getTime();
			collectData.add(record);

			window.clear();
		}
		 return collectData;
	}
	//iterates through the configured sale dates and returns the type of the matching one, or 0 if the date is not an event
	public int isEventDay(int monthValue, int calDate,int year, CavSeerConfiguration cavcrConfig )
	{

		// Months from Date are 0-11 and are passed on as 1-12.
		monthValue += 1; // month starts from 0

		ArrayList <CavDate> cavDate = new ArrayList<CavDate>();

		cavDate = cavcrConfig.getSaleDates();

		// The first matching sale date wins. 0 means no event.
		for(CavDate o: cavDate)
		{
			if(o.Compare(calDate, monthValue, year))
				return o.getType();
		}
		return 0;
	}

	/**
	 * Installs a new default socket factory for every later HttpsURLConnection in the JVM. The
	 * null arguments select the platform's default key and trust managers.
	 */
	protected void doSslHandshake() {
		try {
			// Use the platform's default trust managers for certificate chain validation
			try {
				SSLContext sc = SSLContext.getInstance("SSL");
				sc.init(null, null, new java.security.SecureRandom());
				HttpsURLConnection.setDefaultSSLSocketFactory(sc
						.getSocketFactory());
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//Formats the time as a date string and encodes the white spaces between date and time for use in a URL
	private String convertLongtoDateString(long systemTime)
	{
		Date date  = new Date(systemTime);
		DateFormat dateFormat = new SimpleDateFormat(Constants.FORMAT);
		// Spaces become %20 because the result is placed inside a URL.
		String ret = dateFormat.format(date).replace(" ","%20");
		return ret;
	}
	//send URL request to the server
	public String sendRequestToServer(String reqURL) {
		String rtstr = "";
		int ch = 0;
		URLConnection connection = null;
		URL url = null;
		HttpURLConnection httpurlconnection = null;
		try {
			url = new URL(reqURL);
			doSslHandshake();
			connection = url.openConnection();
			connection.setDoInput(true);
			connection.setUseCaches(false);
			if (!(connection instanceof HttpURLConnection)) {
				return "";
			}
			httpurlconnection = (HttpURLConnection) connection;
			httpurlconnection.setInstanceFollowRedirects(true);
			int HttpResult = httpurlconnection.getResponseCode();
			if (HttpResult != HttpURLConnection.HTTP_OK) {
				return "";
			}
			InputStream instr = connection.getInputStream();
			byte buf[] = new byte[1024];
			StringBuffer sb = new StringBuffer("");
			int in = 0;
			while ((in = instr.read(buf)) != -1) {
				sb.append(new String(buf, 0, in));
			}
			instr.close();
			rtstr = sb.toString();
		} catch (Exception e) {
			PredictionLogger.writeLine(reqURL);
			PredictionLogger.writeLine(Arrays.toString(e.getStackTrace()));

			return "";
		}
		return rtstr;
	}
}
