package pac1.Bean;

import com.dorrerio.commons.agent.api.Connection;
import com.dorrerio.commons.messages.NDMessage;
import com.dorrerio.commons.messages.NDMessageJsonBody;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.concurrent.Callable;

/**
 * Reads one reply through DDR_NDCConnection for the given connection and returns a string from
 * call, so it can run as a Callable on an executor. An acknowledgement, or any status other than
 * Ok or Failed, yields DDR_NDCConnection.GOT_ACK. Ok yields the JSON body text, and Failed yields
 * a JSON object whose msg is the status joined to the header message.
 */
public class NDCMsgHandler implements Callable<String> {

	Connection connection;
	
	public NDCMsgHandler(Connection connection){
		this.connection = connection;
	}
	
	@Override
	public String call() throws Exception {
		NDMessage message = null;
		String jsonObj = DDR_NDCConnection.readOutput();
		message = DDR_NDCConnection.readMessage(jsonObj , connection);
		String msg = DDR_NDCConnection.GOT_ACK;
		
		// The ack flag is checked first, so an ack message returns GOT_ACK without its status
		// being examined.
		if (message.getNdMessageHeader().getAck() == 1) {
			DrillDownLogger.logDebugLog("NDCMsgHandler", "Call", "-", "-", "Client Msg:--" + jsonObj);
			return msg;
		} else if (message.getNdMessageHeader().getStatus().equals("Ok")) {
			
			DrillDownLogger.logDebugLog("NDCMsgHandler", "Call", "-", "-", "Status------" + message.getNdMessageHeader().getStatus());
			
			NDMessageJsonBody jsonBody = (NDMessageJsonBody) message.getNdMessageBody();
			msg = jsonBody.getjsonBody();
			
			DrillDownLogger.logDebugLog("NDCMsgHandler", "Call", "-", "-", "getting the response.....");
		} else if (message.getNdMessageHeader().getStatus().equals("Failed")) {
			// For a header message "timeout", this becomes {"msg":"Failed:timeout"} after Gson
			// serializes the map.
			String msgToString = message.getNdMessageHeader().getStatus() + ":" + message.getNdMessageHeader().getMessage();
			HashMap<String,String> map = new HashMap<String,String>();
			map.put("msg",msgToString);
			Gson g = new Gson();
			if(msgToString==null)
				msg = g.toJson("[]");
			else 	
				msg = g.toJson(map);
			
			DrillDownLogger.logDebugLog("NDCMsgHandler", "Call", "-", "-", "Client Msg Failed:--" + msg);
		}
		return msg;
	}
	
}
