/*
 * Holds one trace point: string values for a line number, fqm, trace id and method sequence
 * number, plus a list of Occurence entries, each with a getter and setter. The main method builds
 * a sample point holding one occurrence with one captured variable and prints it as pretty-printed
 * JSON through Gson.
 */
package pac1.Bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

public class TrackPoint {

	public static void main(String[] args) {

		CapturedVariables cv = new CapturedVariables("mySampleVar", "local", "String", "Sample Local Variable");
		ArrayList<CapturedVariables> cvList = new ArrayList<CapturedVariables>();
		cvList.add(cv);
		ArrayList<Occurence> occurenceList = new ArrayList<>();
		Occurence occurence1 = new Occurence(1, cvList, null, null, "101");
	
		occurenceList.add(occurence1);
		

		TrackPoint tp = new TrackPoint("20", "a.b.c", "1111", "23.34", occurenceList);
		// Gson reads the private fields by reflection rather than the getters, so the JSON keys
		// match the field names exactly, including the capitalised "LineNumber".
		Gson gson = new GsonBuilder().setPrettyPrinting().create();
		System.out.println(gson.toJson(tp));
		
		
		String json = " \"classField\": [\r\n" + 
				"      {\r\n" + 
				"        \"metaData\": \"Query2\",\r\n" + 
				"        \"dataType\": 0,\r\n" + 
				"        \"name\": \"\",\r\n" + 
				"        \"condition\": {\r\n" + 
				"          \"path\": \"\",\r\n" + 
				"          \"operation\": \"CAPTURE\",\r\n" + 
				"          \"value\": \"NA\"\r\n" + 
				"        }\r\n" + 
				"      }\r\n";
	
	}

	public TrackPoint(String lineNumber, String fqm, String traceId, String methodSeqNo,
			ArrayList<Occurence> occurences) {
		// The field is named LineNumber with a capital L, so it differs from the parameter
		// lineNumber and needs no "this." prefix.
		LineNumber = lineNumber;
		this.fqm = fqm;
		this.traceId = traceId;
		this.methodSeqNo = methodSeqNo;
		this.occurences = occurences;
	}

	private String LineNumber;
	private String fqm;
	private String traceId;
	private String methodSeqNo;
	/**
	 * The only constructor always replaces this initial list with its argument, so passing null
	 * leaves the field null.
	 */
	private ArrayList<Occurence> occurences = new ArrayList<Occurence>();

	public String getFqm() {
		return fqm;
	}

	public void setFqm(String fqm) {
		this.fqm = fqm;
	}

	public String getTraceId() {
		return traceId;
	}

	public void setTraceId(String traceId) {
		this.traceId = traceId;
	}

	public String getMethodSeqNo() {
		return methodSeqNo;
	}

	public void setMethodSeqNo(String methodSeqNo) {
		this.methodSeqNo = methodSeqNo;
	}

	/**
	 * Returns the stored list itself, so callers that add to it change this object.
	 */
	public ArrayList<Occurence> getOccurences() {
		return occurences;
	}

	public void setOccurences(ArrayList<Occurence> occurences) {
		this.occurences = occurences;
	}

	public String getLineNumber() {
		return LineNumber;
	}

	public void setLineNumber(String lineNumber) {
		LineNumber = lineNumber;
	}

}
