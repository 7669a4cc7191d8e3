/*
 * Static JSON helpers: two Gson conversions between objects and JSON text, and a flattener that
 * turns a JSON array of objects into a string table. Each method prints or logs failures and
 * returns a fallback instead of throwing. The fallback is null for the Gson pair and the rows
 * gathered so far for the table.
 */
package pac1.Bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtils {
	public static String convertTOJSONString(Object obj){
		try{
			Gson gson = new GsonBuilder().create();
	        return gson.toJson(obj);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Returns null when parsing throws, for example on malformed JSON or a type mismatch with
	 * cast.
	 */
	public static <T> T convertStringToObject(String jsonString , Class<T> cast){
		try{
			GsonBuilder gsonBuilder = new GsonBuilder();
			gsonBuilder.serializeSpecialFloatingPointValues();
			Gson gson = gsonBuilder.create();			
			return gson.fromJson(jsonString, cast);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return null;
	}

    /**
     * The first row holds header names from the first object's keys, each replaced by its value in
     * validKeyNamesJson when that JSON maps it. The following rows hold each object's values as
     * strings, in that object's key iteration order. For [{"a":1,"b":2},{"a":3,"b":4}] and
     * {"a":"A"}, with keys iterated a then b, the result is [[A,b],[1,2],[3,4]].
     */
    public static String[][] get2DArrayFromJSON(String jsonString, String validKeyNamesJson, String skipKeys)
    {
        Log.debugLog("JSONUtils", "JSONUtils", "", "", "Method Called , skipFields = " + skipKeys);
        ArrayList<Object[]> data = new ArrayList<Object[]>();

        try
        {
            JSONArray jsonArray = new JSONArray(jsonString.trim());
            for (int i = 0; i < jsonArray.length(); i++)
            {
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                Iterator iterator = jsonObject.keys();
                ArrayList<Object> column = new ArrayList<Object>();
                ArrayList<Object> values = new ArrayList<Object>();

                JSONObject jObject1 = null;
                try
                {
                    // Parsed again for each object. Invalid mapping JSON leaves jObject1 null, and
                    // every header keeps its raw key.
                    jObject1 = new JSONObject(validKeyNamesJson);

                }
                catch (JSONException e)
                {
                }

                while (iterator.hasNext())
                {
                    String key = (String) iterator.next();
                    if (i == 0)
                    {
                        String jKey = null;
                        try
                        {
                            if (jObject1 != null)
                                jKey = (String) jObject1.get(key.toString());
                        }
                        catch (JSONException e)
                        {
                        }
                        if (jObject1 != null && jKey != null)
                            column.add(jKey);
                        else
                            column.add(key);
                    }
                    // Values come from every object but header names only from object 0. A row
                    // lines up with the header only if its keys come out in the same order.
                    values.add(jsonObject.get(key).toString());
                }
                if (i == 0)
                    data.add(column.toArray());
                data.add(values.toArray());
            }

        }
        catch (Exception ex)
        {
            // Rows added before a failure are kept, for example when an element is not an object.
            // A null jsonString fails at trim and yields an empty array.
            ex.printStackTrace();
        }

        String[][] dataArray = new String[data.size()][];

        for (int i = 0; i < data.size(); i++)
        {
            Object[] row = data.get(i);
            dataArray[i] = new String[row.length];
            for (int j = 0; j < row.length; j++)
            {

                // Each cell is the value's toString, so nested arrays or objects appear as JSON
                // text.
                dataArray[i][j] = row[j].toString();
            }
        }

        return dataArray;
    }
}
