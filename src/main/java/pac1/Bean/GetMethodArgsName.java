/*
 * Pulls argument names out of a method signature. It takes the text between the first ( and the
 * first ), unescapes &lt; and &gt;, removes generic brackets, and takes the word after the last
 * space of each comma-separated piece. For example, f(Map&lt;String, Integer&gt; m, int n) becomes
 * Map m, int n and yields m and n.
 */
package pac1.Bean;

import java.util.ArrayList;

public class GetMethodArgsName {
	
	private final String className = "GetMethodArgsName";
	public ArrayList<String> getMethdoArgsName(String methodBody) {
		Log.debugLog(className, "GetMethodArgsName", "", "", "GetMethodArgsName method called ....methodBody length = "+methodBody.length());
		ArrayList<String> methodArgsNameList = new ArrayList<String>();
		try {
			String methodString = methodBody.substring(methodBody.indexOf("(")+1, methodBody.indexOf(")")).replaceAll("&lt;", "<").replaceAll("&gt;", ">");
			Log.debugLog(className, "GetMethodArgsName", "", "", "methodString ="+methodString);
			// strip generic type parameters so commas inside them don't split arguments
			for(int i=0;i<methodString.lastIndexOf(">");i++) {
				if(methodString.indexOf("<") != -1 && methodString.indexOf(">") != -1){
					methodString=replaceString(methodString);
				}else{
					break;
				}
			}
			for(String var : methodString.split(",")){
				try{
					// A piece with no space, including the empty piece produced by (), makes
					// substring(-1) throw; the catch drops that piece and moves on to the next.
					methodArgsNameList.add(var.trim().substring(var.trim().lastIndexOf(" ")).trim());
				}catch(Exception e){
				e.printStackTrace();	
				}
			}
			Log.debugLog(className, "GetMethodArgsName", "", "", "methodArgsNameList ="+methodArgsNameList);
		} catch (Exception e) {
			Log.stackTraceLog(className, "getMethdoArgsName", "", "", "Exception - ", e);
			e.printStackTrace();
		}
		return methodArgsNameList;
	}
	private static String replaceString(String str) {
		// Removes one outermost bracket group per call. It counts nesting depth, and at the > that
		// brings the depth back to zero it deletes the text from the first < up to that point,
		// wherever that text occurs.
		int counter=0;
		for(int i=0;i<=str.length();i++){
			if(str.indexOf("<")==-1 && str.indexOf(">")==-1)
				break;
			if(str.charAt(i)=='<'){
				counter++;
			}
			if(str.charAt(i)=='>' && --counter ==0){
				String tmpStr=str.substring(str.indexOf("<"),i+1);
					str=str.replace(tmpStr,"");
				break;
			}
		}
		return str;
	}

}
