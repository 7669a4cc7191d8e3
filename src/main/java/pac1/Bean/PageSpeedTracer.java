/*
 * Reads a JSON result file of rule scores and turns it into advice records sorted by score, lowest
 * first. parseProfilesJson reads the file through readFile and walks one of two JSON layouts,
 * chosen by its flag. It builds an HTML description for each rule scoring below 100, then hands
 * the records to getSortedData. getSortedData orders them with getSortedIndex, a bubble sort that
 * moves an index array alongside the scores. Failures are logged and become an empty string, a
 * null list or the unsorted input, depending on the step.
 */
package pac1.Bean;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class PageSpeedTracer {

	static String className = "PageSpeedTracer";

	/**
	 * Returns the whole file with each line followed by the platform line separator. Every
	 * exception is caught, logged and turned into an empty string, which then fails JSON parsing
	 * in the caller.
	 */
	public static String readFile(String path) throws IOException {

		try{
			Log.debugLog(className, "readFile", "", "", "Method Called.");
		
			try (BufferedReader br = new BufferedReader(new FileReader(path))) {

			StringBuilder sb = new StringBuilder();
			String lineSeparator = System.getProperty("line.separator");
			String line = null;

			while ((line = br.readLine()) != null) {
				sb.append(line);
				sb.append(lineSeparator);
			}
			return sb.toString();
			}
		} catch(Exception e){
			Log.errorLog(className, "readFile", "", "", "Error in reading file - "+path);
		}
		return "";
	}

	/**
	 * Each returned record is a list holding score, rule id, HTML description and category when
	 * the flag is set, and score, rule id and description when it is not. A missing key, a wrong
	 * JSON type or an unreadable file is logged and gives null.
	 */
	public static ArrayList parseProfilesJson(String filePath, boolean isRuleToCategoryMapExist) {

		try {
			Log.debugLog(className, "parseProfilesJson", "", "", "Method Called. jsonFilePath = "+filePath);
			String str = readFile(filePath);
			JSONParser parser = new JSONParser();
			ArrayList implementedAdviceList = new ArrayList();

			Object obj = parser.parse(str);
			JSONArray array = (JSONArray) obj;

			int size = 0;			
			String ruleId = "";
			String desc = "";

			for (int i = 0; i < array.size(); i++) {
				JSONObject object = (JSONObject) array.get(i);
				// In this layout each element has an advice object with bestpractice, performance
				// and privacy children, and each child has an adviceList object.
				if (isRuleToCategoryMapExist) {
					JSONObject jsonObjAdvice = (JSONObject) object.get("advice");
					
					JSONObject jsonObjBestPractice = (JSONObject) jsonObjAdvice.get("bestpractice");
					JSONObject jsonObjPerformance = (JSONObject) jsonObjAdvice.get("performance");
					JSONObject jsonObjPrivacy = (JSONObject) jsonObjAdvice.get("privacy");

					// Indexes 0, 1 and 2 pick the three categories in that order. One record is
					// added per entry of each adviceList, in that object's iteration order.
					for (int j = 0; j < 3; j++) { // best practice, performance and privacy
						JSONObject objAdviceList;
						String category = "";
						if (j == 0) {
							objAdviceList = (JSONObject) jsonObjBestPractice.get("adviceList");
							category = "Best Practice";
						} else if (j == 1) {
							objAdviceList = (JSONObject) jsonObjPerformance.get("adviceList");
							category = "Performance";
						} else{
							objAdviceList = (JSONObject) jsonObjPrivacy.get("adviceList");
							category = "Privacy";
						}
				

						Set<Map.Entry<String, JSONObject>> entrySet = objAdviceList.entrySet();

						for (Map.Entry<String, JSONObject> entry : entrySet) {
							desc = "";
							String subDesc = "";
							ArrayList tempList = new ArrayList();
							JSONObject objAdvice = entry.getValue();

							// Score and id are read before the check, so every entry yields a
							// record, with an empty description when the score is 100 or more.
							int suggestion = Integer.parseInt(objAdvice.get("score").toString());
							ruleId = objAdvice.get("id").toString();
							
							if (suggestion < 100) {
								String params = objAdvice.get("advice").toString();
								desc = desc + "<br/>" + encodeHtml(params);

								JSONArray resArr = (JSONArray) objAdvice.get("offending");

								for (int k = 0; k < resArr.size(); k++) {
									String details = resArr.get(k).toString();

									// Link text longer than 80 characters is cut to the first 80
									// plus an ellipsis, while title and href keep the full encoded
									// URL. A 100-character URL shows 80 characters and the
									// ellipsis.
									if (details.startsWith("http:") || details.startsWith("https:")) { // html
										// link
										String link = "";
										if (details.length() > 80) {
											link = details.substring(0, 80);
											link = link + "...";
										} else {
											link = details;
										}
										desc = desc
												+ "<br/>"
												+ "*&nbsp;&nbsp;<a target = '_blank' title = '"
												+ encodeHtml(details) + "' href = '"
												+ encodeHtml(details) + "'>" + encodeHtml(link)
												+ "</a>";
									} else {
										// Non-URL entries are appended with no separator and are
										// HTML-encoded.
										if (details.length() > 80) {
											String link = "";
											link = details.substring(0, 80);
											link = link + "...";
											desc += encodeHtml(link);
										} else {
											desc += encodeHtml(details);
										}
									}
								}
							} // showing details
							tempList.add(suggestion);
							tempList.add(ruleId);
							tempList.add(desc);
							tempList.add(category);
							implementedAdviceList.add(tempList);

						} // for loop of entry set for respective categories.

					} // for loop for each category

				}

				else {
					desc = "";
					ArrayList tempList = new ArrayList();

					// The rule id ends as the value of the last format entry. An empty format
					// array keeps the id from the previous element, or an empty string for the
					// first.
					int suggestion = Integer.parseInt(object.get("score").toString());
					JSONArray formatArr = (JSONArray) object.get("format");
					for (int k = 0; k < formatArr.size(); k++) {
						JSONObject formatObj = (JSONObject) formatArr.get(k);
						ruleId = formatObj.get("value").toString();
					}

					if (suggestion < 100) {
						// Each child's format values start new lines, and the format values of its
						// own children follow them.
						JSONArray childArr = (JSONArray) object.get("children");

						for (int k = 0; k < childArr.size(); k++) {
							JSONObject childObjTemp = (JSONObject) childArr.get(k);
							JSONArray childListArr = (JSONArray) childObjTemp.get("children");
							JSONArray formatSecondArr = (JSONArray) childObjTemp.get("format");

							for (int m = 0; m < formatSecondArr.size(); m++) {
								JSONObject formatSecondObj = (JSONObject) formatSecondArr.get(m);
								String details = formatSecondObj.get("value").toString();
								// These values are appended as they are, without HTML encoding.
								desc = desc + "<br/>" + details;

							}

							for (int x = 0; x < childListArr.size(); x++) {
								JSONObject childListObj = (JSONObject) childListArr.get(x);
								JSONArray childFormatArr = (JSONArray) childListObj.get("format");

								for (int y = 0; y < childFormatArr.size(); y++) {
									JSONObject formatThirdObj = (JSONObject) childFormatArr.get(y);
									String details = formatThirdObj.get("value") .toString();

									// A Minifying line starts on a new line. A URL that follows
									// text ending in Minifying stays on that line; other URLs
									// start a new line.
									if (details.startsWith("Minifying")) {
										details = "<br/>" + details;
									}

									String link = "";
									if (details.startsWith("http:") || details .startsWith("https:")) { // html
										// link

										if (details.length() > 80) {
											link = details.substring(0, 80);
											link = link + "...";
										} else {
											link = details;
										}if (desc.trim() .endsWith("Minifying")) {
											link = "*&nbsp;&nbsp;<a target = '_blank' title = '"
													+ encodeHtml(details)
													+ "' href = '" + encodeHtml(details)
													+ "'>" + encodeHtml(link) + "</a>";
										} else {
											link = "<br/>*&nbsp;&nbsp;<a target = '_blank' title = '"
													+ encodeHtml(details)
													+ "' href = '" + encodeHtml(details)
													+ "'>" + encodeHtml(link) + "</a>";
										}
									} else {
										// Non-URL text uses the same 80-character cut and is
										// appended as it is.
										if (details.length() > 80) {
											link = details.substring(0, 80);
											link = link + "...";
										} else {
											link = details;
										}

									}

									desc = desc + link;

								}
							}
						}// showing details
					}

					tempList.add(suggestion);
					tempList.add(ruleId);
					tempList.add(desc);
					implementedAdviceList.add(tempList);
				}
			}
			// Records are returned in ascending score order.
			return getSortedData(implementedAdviceList);

		} catch (Exception e) {
			Log.errorLog(className, "parseProfilesJson", "", "", "Exception in parsing file - "+e);
		}
		return null;
	}

	/**
	 * Returns an empty string for null. The ampersand is replaced first, so the entities added
	 * afterwards are not escaped a second time.
	 */
	private static String encodeHtml(String s) {
		if (s == null)
			return "";
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&#39;");
	}

	/**
	 * Bubble-sorts intArr ascending in place and swaps indexArr in step, so indexArr ends up
	 * listing original positions by score. For example, scores 90, 50, 70 with indexes 0, 1, 2
	 * give scores 50, 70, 90 and indexes 1, 2, 0.
	 */
	private static int[] getSortedIndex(int[] intArr, int[] indexArr){
		
		try{
			int i;
			int tempSuggestion;
			int innerCount = 0;
			int tempIndex;
			boolean flag = true;

			while (flag == true) {
				flag = false;
				innerCount++;

				// Each pass leaves the largest remaining score at the end, so the range shrinks by
				// one. Swaps happen only on strictly greater, so equal scores keep their input
				// order.
				for (i = 0; i < intArr.length - innerCount; i++) {

					if (intArr[i] > intArr[i + 1]) {
						tempSuggestion = intArr[i];
						intArr[i] = intArr[i + 1];
						intArr[i + 1] = tempSuggestion;

						flag = true;
						
						tempIndex = indexArr[i];
						indexArr[i] = indexArr[i + 1];
						indexArr[i + 1] = tempIndex;
					}
				}
			}		
		} catch(Exception e){
			Log.errorLog(className, "getSortedIndex", "", "", "Error in sorting data - "+e);
		}
		return indexArr;
	}
	
	
	/**
	 * Builds parallel arrays of scores and positions, sorts them, then rebuilds the list in sorted
	 * order. If a record is not a list or its first element is not an integer, the error is logged
	 * and the input is returned unsorted.
	 */
	private static ArrayList getSortedData(ArrayList array){
		
		try{
			ArrayList sortedData = new ArrayList();
						
			int[] suggestionArr = new int[array.size()];
			int[] indexArr = new int[array.size()];
			
			for(int k = 0; k < array.size(); k++){
				ArrayList tempArr = (ArrayList) array.get(k);
				int sugg =  Integer.parseInt(tempArr.get(0).toString());
				
				suggestionArr[k] = sugg;
				indexArr[k] = k;				
			}
					
			indexArr = getSortedIndex(suggestionArr, indexArr);
			
			for(int i = 0; i < indexArr.length; i++){				
				ArrayList record = (ArrayList) array.get(indexArr[i]);
				sortedData.add(record);
			}
			
			return sortedData;
			
			
		} catch(Exception e){
			Log.errorLog(className, "getSortedData", "", "", "Error in sorting the data - "+e);
		}
		
		return array;
		
	}
	
	/**
	 * Parses a fixed local file with the category layout and prints the resulting list.
	 */
	public static void main(String[] args) {

		PageSpeedTracer pst = new PageSpeedTracer();

		String filePath = "C:\\Users\\sample.user\\Downloads\\PageSpeed\\nodejs\\result_native_har.json";
		ArrayList aList = parseProfilesJson(filePath, true);
		System.out.println(aList);
	}

}
