/*
 * Extracts simple assignments from a method body's source text into parallel lists of types, names
 * and values. Only lines containing = and no ( are used; each is split at =, and its second part
 * is stored under its trimmed left side in a HashMap. A repeated left side therefore keeps only
 * its last value, and the output follows hash order rather than source order.
 */
package pac1.Bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class GetLocalVarFromMethodBody {
	ArrayList<String> localTypeArr = new ArrayList<String>();
	ArrayList<String> localVarArr = new ArrayList<String>();
	ArrayList<String> localValueArr = new ArrayList<String>();
	private final String className = "GetLocalVarFromMethodBody";
	
	public ArrayList getLocalVarFromMethodBody(String methodBody){
		Log.debugLog(className, "getValues", "", "", "GetLocalVarFromMethodBody CASE STARTED ....methodBody= "+methodBody);
		ArrayList finalAlList = new ArrayList();
		try {
			
			HashMap map = new HashMap();
			
			// collect simple "declaration = value" lines, skipping ones with calls
			for(String s:methodBody.split("\n")){
				if(s.indexOf("=")!=-1){
					if(s.indexOf("(")==-1){
						String[] key_value = s.split("=");
						map.put(key_value[0].toString().trim(),key_value[1].toString().trim());
					}
				}else{
					Log.debugLog(className, "getLocalVarFromMethodBody", "", "", "getLocalVarFromMethodBody CASE STARTED ....ignored line= "+s);
				}			
			}
			
			Iterator i = map.entrySet().iterator();
			
			while(i.hasNext()){
				Map.Entry me = (Map.Entry)i.next();			
				String str = (String)me.getKey();
				String value = (String)me.getValue();
				// The last space-separated token of the left side is the name, and the token
				// before it is the type. A lone token such as this.count is split at its first dot
				// into type this and name count, and a lone name without a dot gets the type this.
				// For example, int count = 5; gives int, count and 5.
				String[] valueArr = str.split(" ");
				String splitter = " ";
				String var = valueArr[valueArr.length - 1];
				String updatedValue = value.replaceAll(";", "").replaceAll("\"", "");        
				String type = "";
				if(valueArr.length > 1){
					type = valueArr[valueArr.length -2];
				}else{
					try {
						int index = var.indexOf(".");
						if(index != -1){
						type = var.substring(0, index);
						var = var.substring(index+1);
						}
					} catch (Exception e) {
						Log.stackTraceLog(className, "getLocalVarFromMethodBody", "", "", "Exception - ", e);
						e.printStackTrace();
					}
				}
				if(!var.equals("") && type.equals("")){
					type = "this";
				}
				localTypeArr.add(type);
				localVarArr.add(var);
				localValueArr.add(updatedValue);
				
				// The same three list objects are added on each pass, so the result holds three
				// references per assignment to the shared field lists; those lists also keep
				// growing across calls.
				finalAlList.add(localTypeArr);
				finalAlList.add(localVarArr);
				finalAlList.add(localValueArr);
				
				Log.debugLog(className, "GetLocalVarFromMethodBody", "", "", "finalAlList going to calculate ....finalAlList is= "+finalAlList);
			}  	
	    return finalAlList;
		} catch (Exception e) {
			Log.stackTraceLog(className, "GetLocalVarFromMethodBody", "", "", "Exception - ", e);
			e.printStackTrace();
		}
		return finalAlList;
	}

}
