/*
 * Keeps one static socket connection to a remote service and exchanges lines and structured
 * messages over it. makeNewConnection must run first: it parses a host:port setting and stores the
 * connection in the static field that all other methods read. sendOutput writes bytes and then
 * polls through getMsg and readOutput for a reply line. makeHeaderAndSendResp writes a class
 * metadata request through a new NDMessageProtocol, which it keeps for readMessage, then polls a
 * scheduled NDCMsgHandler until timeWidth runs out. closeSocket closes the link and clears the
 * shared field.
 */
package pac1.Bean;

import com.dorrerio.commons.agent.api.Connection;
import com.dorrerio.commons.agent.api.Constants;
import com.dorrerio.commons.agent.impl.AgentConnectionFactory;
import com.dorrerio.commons.agent.impl.ConnectionException;
import com.dorrerio.commons.agent.impl.ConnectionInfo;
import com.dorrerio.commons.messages.NDMessage;
import com.dorrerio.commons.messages.NDMessageHeader;
import com.dorrerio.commons.messages.NDMessageProtocol;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DDR_NDCConnection {

	/**
	 * Assigned as soon as the factory returns and before connect runs, so it can be non-null after
	 * a failed connect. closeSocket resets it to null only once it reports itself disconnected.
	 */
	public static Connection connection;
	private static ConnectionInfo conInfo;
	/**
	 * Replaced on each makeHeaderAndSendResp call. readMessage calls through it, so it is null
	 * until that method has run.
	 */
	public static NDMessageProtocol ndMessageProtocol;
	/**
	 * Reply deadline in milliseconds for makeHeaderAndSendResp, counted from when the request has
	 * been written.
	 */
	public static long timeWidth = 12000;
	/**
	 * makeHeaderAndSendResp starts with this value and keeps polling while the handler returns
	 * this exact text.
	 */
	public static String GOT_ACK = "IS_ACK";
	
	public void makeNewConnection() {
		try {
			Constants.ConnectionType connectionType = Constants.ConnectionType.SOCKET;
			Constants.ConnectionSubType subType = Constants.ConnectionSubType.BULKDATA;
			boolean isSecure = false;
			String ndcPort = RestResource.getNDCPort();
			String serverIP = "127.0.0.1";
			String ndcPort1 = "7892";
			if(ndcPort.indexOf(":") != -1) {
				if(ndcPort.startsWith(":") || ndcPort.endsWith(":")){
					ndcPort1 =ndcPort.replaceAll(":", "");
				}else {
					String []params = ndcPort.split(":");
					serverIP = params[0];
					ndcPort1 = params[1];
				}
			} else {
				ndcPort1 = ndcPort;
			}
			DDRNDCLogger logger = new DDRNDCLogger();
			connection = AgentConnectionFactory.getInstance().createConnectionInstance(connectionType, subType, logger);
			// A non-numeric port makes parseInt throw NumberFormatException, which is
			// logged by its own handler below.
			conInfo = new ConnectionInfo(serverIP, Integer.parseInt(ndcPort1), isSecure);
			byte val = connection.connect(conInfo);
			DrillDownLogger.logDebugLog("DDR_NDCconnection", "makeNewConnection", "-", "-", "  DDR NDC Connection status  value is : " + val);
			if (val == 1) {
				DrillDownLogger.logDebugLog("DDR_NDCconnection", "makeNewConnection", "-", "-", "DDR NDC Connection Established successfully :" + connection.toString());
			} else if (val == -2) {
				DrillDownLogger.logDebugLog("DDR_NDCconnection", "makeNewConnection", "-", "-", "DDR NDC Connection Failed with NDCollector : " + connection.toString());
			}

			
		} catch (ConnectionException e) {
			DrillDownLogger.logExceptionLog("DDR_NDCconnection", "makeNewConnection", "-", "-", "Exception while creating DDR_NDCconnection", e);
		} catch (NumberFormatException e) {
			DrillDownLogger.logExceptionLog("DDR_NDCconnection", "makeNewConnection", "-", "-", "Exception while creating DDR_NDCconnection", e);
		}
	}
	
	/**
	 * Blocks until getMsg reads a non-null line, then returns that line; returns null if the connection is lost.
	 */
	public String sendOutput(String output) {
		// getBytes uses the platform default charset, so non-ASCII text is encoded however the
		// running JVM is set up.
		byte[] b = output.getBytes();
		sendOutputUsingByteBuffer(b, b.length);
		DrillDownLogger.logDebugLog("DDR_NDCconnection", "sendOutput", "-", "-", "Sending Output:"+output);
		return getMsg();
	}
	/**
	 * Sends the first len bytes of b. A failure is logged and dropped, so the caller cannot tell
	 * that nothing was sent.
	 */
	public void sendOutputUsingByteBuffer(byte[] b, int len) {
		try {
			connection.sendRequest(b, 0, len);
		} catch (Exception e) {
			DrillDownLogger.logExceptionLog("DDR_NDCconnection", "sendOutputUsingByteBuffer", "-", "-", "Exception in sending result,Connection may broken", e);
		}
	}
	
	/**
	 * On failure it appends a fixed note and throws an Exception whose message is the whole
	 * builder text, including whatever the caller put there before.
	 */
	public  void sendOutputUsingByteBuffer(byte[] b, int len,StringBuilder querystatement) throws Exception {

		try {
			connection.sendRequest(b, 0, len);
		} catch (Exception e) {
			querystatement.append("Exception while Sending data in DDR NDC Connection case");
			DrillDownLogger.logExceptionLog("DDR_NDCconnection", "sendOutputUsingByteBuffer", "-", "-",
					"Exception in sending result,Connection may broken", e);
			throw new Exception(querystatement.toString());
		}
	}
	/**
	 * Returns null both when no line is read and when the read throws, including on a null
	 * connection, so callers cannot tell these cases apart.
	 */
	public static String readOutput() {
		String resp = null;
		try {
			resp =  connection.readResponseLine();
			DrillDownLogger.logDebugLog("DDR_NDCconnection", "readOutput", "-", "-", "Read Msg:"+resp);
		} catch (Exception e) {
			DrillDownLogger.logExceptionLog("DDR_NDCconnection", "readOutputUsingByteBuffer", "-", "-", "Exception in reading result,Connection may broken", e);
		}
		return resp;
	}
	/**
	 * Sleeps 2 s before each read and returns once a read yields a non-null line, or null once the connection is lost.
	 */
	public static String getMsg() {
		String resp ="";
		// Each pass sleeps first, so even an immediate reply is returned after about 2 s. An
		// interrupted sleep is only logged and the loop goes on.
		while(true) {
			try {
				Thread.sleep(2000);
			} catch (Exception e) {
				DrillDownLogger.logExceptionLog("DDR_NDCconnection", "getMsg", "-", "-", "Exception in reading result- ", e);
			}
			resp = readOutput();
			DrillDownLogger.logDebugLog("DDR_NDCconnection", "getMsg", "-", "-", "Client Msg:"+resp);
			// While the link stays up and reads keep giving null, this loop never ends.
			if(null!= resp || connection == null || !connection.isConnected()) {
			 break;
			}
		}
		return resp;
		
	}
	
	public static String makeHeaderAndSendResp(String tier, String server, String instance, String className) {
		NDMessage message = new NDMessage();
		NDMessageHeader header = new NDMessageHeader();
		// The class name travels as the custom header entry "Class".
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("Class", className);
		header.setMsgName("send_class_meta_data_request").setSrcComp("UI").setTier(tier).setServer(server).setInstance(instance).setDestComp("JavaAgent").setMsgType((byte) 0).setCustomHeaderList(map);
		message.setNdMessageHeader(header);
		DrillDownLogger.logDebugLog("DDR_NDCconnection", "makeHeaderAndSendResp", "-", "-", "Msg:"+message.getNdMessageHeader().getTier()+message.getNdMessageHeader().getServer());
		DDRNDCLogger logger = new DDRNDCLogger();
		ndMessageProtocol = new NDMessageProtocol(logger);
		ndMessageProtocol.writeMessage(message, connection);
		DrillDownLogger.logDebugLog("DDR_NDCconnection", "makeHeaderAndSendResp", "-", "-", " writeMessage done........");
		// read response from ndc
		// Use of this below objects is to do automatically handling for sending Request and Read Response. 
		ScheduledExecutorService scheduler =  Executors.newScheduledThreadPool(1);
		Future<String> future = null;
		
		// Example: a request written at t=1000 ms gives endTime 13000. Each pass waits 500 ms,
		// blocks on get until the handler returns, then refreshes startTime. The loop stops on a
		// non-ack result or once startTime reaches 13000.
		long startTime = System.currentTimeMillis();
		long endTime = startTime + timeWidth;
		String result = GOT_ACK;
		try {			
			NDCMsgHandler msg = new NDCMsgHandler( connection);
			
			while(startTime < endTime && result.equals(GOT_ACK)){
				 future = scheduler.schedule(msg, 500, TimeUnit.MILLISECONDS);
				 // get waits for the whole handler run, so the deadline is checked only between
				 // runs.
				 result = future.get();	
				DrillDownLogger.logDebugLog("DDR_NDCConnection", "makeHeaderAndSendResp", "-", "-", "Client Msg:--"+result);
				startTime = System.currentTimeMillis();
			}
		} catch (Exception e) {
			e.printStackTrace();
			DrillDownLogger.logExceptionLog("DDR_NDCconnection", "makeHeaderAndSendResp", "-", "-", "Exception in reading result- ", e);
		}
		// Shutting Down Scheduller Service
		scheduler.shutdown();
		
		// The timeout text is returned only when the loop ended past the deadline without a reply.
		if(startTime > endTime && GOT_ACK.equals(result)){
			result =  "Unable to recieve Response, TimeOut Occured..!!";
			DrillDownLogger.logDebugLog("DDR_NDCConnection", "makeHeaderAndSendResp", "-", "-", "Client Msg:--"+result);
		}
		return result;
		
		
	}
	public static NDMessage readMessage(String initalLine, Connection connection1) {
		return ndMessageProtocol.readMessage(initalLine, connection1);
	}
	
	public void closeSocket() {
		try {
			if(connection != null){
		    	connection.closeConnection();
			}
			// The field is cleared only when the connection reports itself closed after closing.
			// Exceptions are logged, not thrown.
			if(null != connection && !connection.isConnected())  {
				DrillDownLogger.logDebugLog("DDR_NDCconnection", "closeSocket", "-", "-", "DDR NDC Connection closed Successfully for "+ connection.toString() + '\n' +'\n');
				connection = null;
			}
		} catch (Exception e) {
			DrillDownLogger.logExceptionLog("DDR_NDCconnection", "closeSocket", "-", "Close Socket in DDR NDC connection", "Exception occured.", e);
		}
		
		
	}
	

	
}
