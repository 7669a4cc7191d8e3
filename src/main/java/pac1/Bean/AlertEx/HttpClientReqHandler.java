/*
 * Sends JSON HTTP requests with OkHttp and reports only the response status code. doGet and doPost
 * each build a fresh client through getUnsafeOkHttpClient, shape the request with createRequest,
 * execute it synchronously, read and log the whole body, and return the code. Any exception,
 * including a network failure, is logged and turns into a return value of 0. main sends one sample
 * GET and then one sample POST of a CustomAlertDTO.
 */
package pac1.Bean.AlertEx;

import com.google.gson.GsonBuilder;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import pac1.Bean.Log;

public class HttpClientReqHandler {
	private static String className="HttpClientReqHandler";
	public static OkHttpClient getUnsafeOkHttpClient() {
    	// Stays null, and is returned as null, if building the client throws.
    	OkHttpClient okHttpClient=null;
    	    try {
    	        // The default client validates certificate chains and host names
    	        OkHttpClient.Builder builder = new OkHttpClient.Builder();
    	        okHttpClient = builder.build();

    	    } catch (Exception e) {
    	        e.printStackTrace();
    	    }
    	    return okHttpClient;
    	}
	
	public static int doGet(String url){
		// Remains 0 unless a response arrives, so 0 means that no HTTP status was obtained.
		int statusCode = 0;
		try {
            OkHttpClient client = getUnsafeOkHttpClient();
            Request request = createRequest(url, null).build();
            Response response = null;
            response = client.newCall(request).execute();
            // Reading the body consumes it fully, and the text is used only for the debug log.
            String responseBody = response.body().string();
            statusCode = response.code();
            Log.debugLogAlways(className, "doGet", "", "", "Response code =" + statusCode + ", body = " + responseBody);

        } catch (Exception e) {
            Log.stackTraceLog(className, "doGet" ,"","", "Exception in sending GET request = ", e);
        }
		return statusCode;
	}
	
	public static int doPost(String url , Object object) {
		int statusCode = 0;
		try {
            OkHttpClient client = getUnsafeOkHttpClient();
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            // HTML escaping is turned off, so characters such as <, > and = appear literally in
            // the JSON instead of as Unicode escapes; the same serialization is repeated for the
            // request body.
            Log.debugLogAlways(className, "doPost" , "", "", "obj for body ="+new GsonBuilder().disableHtmlEscaping().create().toJson(object));
            Request request = createRequest(url, RequestBody.create(mediaType, new GsonBuilder().disableHtmlEscaping().create().toJson(object))).build();
            Response response = null;
            response = client.newCall(request).execute();
            
            String responseBody = response.body().string();
            statusCode = response.code();
            Log.debugLogAlways(className, "doPost" , "", "", "Response code =" + statusCode + ", body = " + responseBody);
        } catch (Exception e) {
        	Log.stackTraceLog(className, "doPost" ,"","", "Exception in sending POST request = ", e);
        }
    return statusCode;
    }
	
	 /**
	  * A null body yields a GET and any other body a POST, and both carry a JSON content-type
	  * header and cache-control no-cache.
	  */
	 private static Request.Builder createRequest(String url, RequestBody body) {
	        return body == null ? new Request.Builder()
	                .url(url)
	                .get()
	                .addHeader("content-type"
	                        , "application/json; charset=utf-8")
	                .addHeader("cache-control"
	                        , "no-cache")
	                :
	                new Request.Builder()
	                        .url(url)
	                        .post(body)
	                        .addHeader("content-type"
	                                , "application/json; charset=utf-8")
	                        .addHeader("cache-control",
	                                "no-cache");
	    }

	 public static void main(String[] args) {
		 String url = "http://203.0.113.10:8001/DashboardServer/web/AlertDataService/setAlertDebugLevel?debugLevel=3";
		 doGet(url);
		 
		 CustomAlertDTO customAlertDTO = new CustomAlertDTO();
		 customAlertDTO.setRuleName("ExtRule");
		 customAlertDTO.setAlertMessage("asdasd");
		 customAlertDTO.setAlertValue("20.2");
		 customAlertDTO.setTrNum("2451");
		 customAlertDTO.setAlertSeverity("1");
		 doPost("https://203.0.113.10:4431/DashboardServer/web/AlertDataService/genCustomAlert", customAlertDTO);
	}
}
