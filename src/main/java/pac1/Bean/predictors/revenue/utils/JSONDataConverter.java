/*
 * Turns a JSON object holding a Samples array of records into text with one time=value line per
 * record, in array order.
 */
package pac1.Bean.predictors.revenue.utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Iterator;

public class JSONDataConverter {
	public static String convert(String json_String){
		StringBuilder output = new StringBuilder("");
		// A root that is not an object fails this cast. A missing Samples key gives null, which
		// fails at iterator().
		JsonObject lo = (JsonObject) new JsonParser().parse(json_String);
		JsonArray sampleData = (JsonArray)lo.get("Samples");
		Iterator it = sampleData.iterator();
		while(it.hasNext()){
			JsonElement le = (JsonElement)it.next(); 
			JsonObject record = (JsonObject)le;
			String time = record.get("PacketTime").getAsString();
			Double value = record.get("graphValue").getAsDouble();
			// A record with PacketTime "10:00" and graphValue 5 becomes the line "10:00=5.0".
			output.append(time+"="+value+"\n");
		}
		return output.toString();
	}
}
