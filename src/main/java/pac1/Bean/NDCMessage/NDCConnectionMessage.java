/*
 * Sends one request to the NDC collector over a socket and waits for the reply. getDataFromNDC
 * connects through makeNDCConnection, sends only when that returns 1, and always closes the socket
 * at the end. makeHeaderAndSendResp builds an NDMessage header, and a JSON body when one is given,
 * from an NDCMessageParameters. It writes the message, then polls an NDCResponseMsgHandler every
 * 500 ms until the reply is no longer the ack marker or two minutes have passed. Errors never
 * propagate: they are logged, their text is appended to the parameters' errMsg, and null is
 * returned.
 */
package pac1.Bean.NDCMessage;

import com.dorrerio.commons.agent.api.Connection;
import com.dorrerio.commons.agent.api.Constants;
import com.dorrerio.commons.agent.impl.AgentConnectionFactory;
import com.dorrerio.commons.agent.impl.ConnectionException;
import com.dorrerio.commons.agent.impl.ConnectionInfo;
import com.dorrerio.commons.messages.NDMessage;
import com.dorrerio.commons.messages.NDMessageHeader;
import com.dorrerio.commons.messages.NDMessageJsonBody;
import com.dorrerio.commons.messages.NDMessageProtocol;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import pac1.Bean.rptUtilsBean;

/**
 * The protocol is static, so every instance shares it; each instance has its own connection.
 */
public class NDCConnectionMessage 
{
  /**
   * Set by makeNDCConnection and used by makeHeaderAndSendResp and readOutput. closeSocket sets it
   * back to null, so each send needs a fresh connect first.
   */
  public Connection connection;
  private ConnectionInfo conInfo;
  /**
   * Replaced with a new instance on every send. The static readMessage reads through it, so
   * readMessage needs a send to have run first on some instance.
   */
  public static NDMessageProtocol ndMessageProtocol;

  /**
   * Polling deadline in milliseconds: 120 * 1000 = 120000, that is two minutes from the moment the
   * message is written.
   */
  public static long timeWidth = 120 * 1000;
  
  /**
   * Poll result meaning only an acknowledgement has arrived so far. While the handler returns this
   * string, polling goes on.
   */
  public static String GOT_ACK = "IS_ACK";
  
  private static final String className = "NDCConnectionMessage";

  /**
   * Returns the collector's reply, the timeout text, or null when the connect result is not 1 or
   * any step threw. Error details go into ndcMsgParam's errMsg, not into the return value.
   */
  public String getDataFromNDC(NDCMessageParameters ndcMsgParam,boolean is_topology) 
  {
    String result = null;
    String method = "getDataFromNDC";
    
    try
    {
      NDCMessageLogger.logDebugLog(className, method, "-", "-", "Making connection with NDC.");
     
      byte connectionResult = makeNDCConnection(ndcMsgParam);

      if (connectionResult == 1)
      {
        result = makeHeaderAndSendResp(ndcMsgParam,is_topology);
      }
      NDCMessageLogger.logDebugLog(className, method, "-", "-", "result = " + result);
    }
    catch (Exception e)
    {
      NDCMessageLogger.logExceptionLog(className, method, "-", "-", "Exception while getting data from NDC ", e);
      ndcMsgParam.getErrMsg().append(e.getMessage());
    } 
    finally
    {
      // Runs on every path, so the socket is closed whether the send succeeded, failed or threw.
      closeSocket();
    }
    
    return result;
  }
  
  
  /**
   * Returns the byte from connection.connect: 1 means connected. It stays 0 if a
   * ConnectionException is thrown. Only -2 adds text to errMsg; any other value other than 1 is
   * just logged.
   */
  public byte makeNDCConnection(NDCMessageParameters ndcMsgParam)
  {
    NDCMessageLogger logger = NDCMessageLogger.getInstance();
    String method = "makeNDCConnection";
    byte connectionResult = 0;

    try
    {
      Constants.ConnectionType conType = Constants.ConnectionType.SOCKET;
      Constants.ConnectionSubType conSubType = Constants.ConnectionSubType.BULKDATA;
      boolean isKeepAlive = false;
     
      // Called before ndcHostIp and ndcPort are read, so whatever it sets on rptUtilsBean is in
      // place when ConnectionInfo is built.
      rptUtilsBean.getNDCHostPort();
      
      AgentConnectionFactory agentConnectionFactory = AgentConnectionFactory.getInstance();
      connection = agentConnectionFactory.createConnectionInstance(conType, conSubType, logger);

      conInfo = new ConnectionInfo(rptUtilsBean.ndcHostIp, rptUtilsBean.ndcPort, isKeepAlive);
      //Create a socket Connection with the provide info  
      connectionResult = connection.connect(conInfo);

      NDCMessageLogger.logDebugLog(className, method, "-", "-", "NDC Connection is " + connectionResult);  
      if (connectionResult == 1)
      {
        NDCMessageLogger.logDebugLog(className, method, "-", "-", "NDC Connection Established successfully." + connection.toString());
      }
      else if (connectionResult == -2)
      {
        NDCMessageLogger.logDebugLog(className, method, "-", "-", "NDC Connection Failed with NDCollector" + connection.toString());
        ndcMsgParam.getErrMsg().append("NDC Connection Failed with NDCollector " + connection.toString());
      }
    }
    catch (ConnectionException e)
    {
      NDCMessageLogger.logExceptionLog(className, method, "-", "-", "Exception while making NDC Connection", e);
      ndcMsgParam.getErrMsg().append(e.getMessage());
    }
    return connectionResult;
  }
  
  /**
   * Sends one request on the already opened connection and blocks until a reply, a timeout or an
   * error. The caller must connect first, because the connection field is used without a check.
   */
  public String makeHeaderAndSendResp(NDCMessageParameters ndcMsgParam, boolean is_topology)
  {
    String method = "makeHeaderAndSendResp";
    NDCMessageLogger logger = NDCMessageLogger.getInstance();
    // Starting at GOT_ACK makes the poll loop run at least once. If sending fails, null is
    // returned instead.
    String output = GOT_ACK; 
    try 
    {  
      NDMessage nDMessage = new NDMessage();
    
      //Header
      NDMessageHeader nDMessageHeader = new NDMessageHeader();
      
      // The source is always "UI" and the message type is always 0. The tier, server and instance
      // come straight from the parameters and may be null.
      nDMessageHeader.setMsgName(ndcMsgParam.getNdMsgName()).setSrcComp("UI").setTier(ndcMsgParam.getTierName()).setServer(ndcMsgParam.getServerName())
                     .setInstance(ndcMsgParam.getInstanceName()).setMsgType((byte) 0);
      
      nDMessageHeader.setTimeOut(ndcMsgParam.getTimeOut());
      
      
      if (null != ndcMsgParam.getHeaderContentType())
      {
        nDMessageHeader.setContentType(ndcMsgParam.getHeaderContentType());
      }
      
      // A non-null request body marks the header as "Forward", even when the body itself is not
      // attached further down.
      if(null != ndcMsgParam.getReqBody())
      {
        nDMessageHeader.setOperation("Forward");
      }
          
      // Chooses the destination: "NodeJS" maps to NodeJSAgent and "DotNet" to DotnetAgent. Any
      // other value, and null, maps to JavaAgent. The matching is case-sensitive.
      if (null != ndcMsgParam.getAgentType())
      {
        if (ndcMsgParam.getAgentType().equals("NodeJS"))
        {
          nDMessageHeader.setDestComp("NodeJSAgent");
        }
        else if (ndcMsgParam.getAgentType().equals("DotNet"))
        {
          nDMessageHeader.setDestComp("DotnetAgent");
        }
        else// Java and Default also
        {
          nDMessageHeader.setDestComp("JavaAgent"); 
        }
      }
      else
      {
        nDMessageHeader.setDestComp("JavaAgent");
      }
      if(null != ndcMsgParam.getCustomHeaderList() && ndcMsgParam.getCustomHeaderList().size() > 0)
      {
        nDMessageHeader.setCustomHeaderList(ndcMsgParam.getCustomHeaderList());
      }
      // Only the exact value "2.0" is copied. Any other version leaves the header's own default.
      if(null != ndcMsgParam.getVersion() && ndcMsgParam.getVersion().equals("2.0"))
      {
        nDMessageHeader.setVersion("2.0");
      }
      
      // Matches lowercase "new" and sends it capitalised as "New".
      if(null != ndcMsgParam.getConnection() && ndcMsgParam.getConnection().equals("new"))
      {
        nDMessageHeader.setConnection("New");
      }
      
      
      nDMessage.setNdMessageHeader(nDMessageHeader);
      
      // The body is attached only when the content type is exactly "json" and a body exists.
      // Otherwise only the header is sent.
      if (null != ndcMsgParam.getBodyContentType() && null != ndcMsgParam.getReqBody() && ndcMsgParam.getBodyContentType().equals("json"))
      {
        NDMessageJsonBody nDMessageJsonBody = new NDMessageJsonBody();
        
        nDMessageJsonBody.setContentType("json");
        nDMessageJsonBody.setContentLength(ndcMsgParam.getReqBody().length());
        nDMessageJsonBody.setJsonBody(ndcMsgParam.getReqBody());
        nDMessage.setNdMessageBody(nDMessageJsonBody);
      }
      
      ndMessageProtocol = new NDMessageProtocol(logger);  
      ndMessageProtocol.writeMessage(nDMessage, connection);              
      NDCMessageLogger.logDebugLog(className, method, "-", "-", "WriteMessage called from ndMessageProtocol.");  
      
      // Waiting for response as ACK
      ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
      
      // startTime is moved forward after each poll, so comparing it with maxTime measures total
      // time elapsed since the write.
      long startTime = System.currentTimeMillis();
      
      long maxTime = startTime + timeWidth;
      try
      {
        NDCResponseMsgHandler ndcHandler = null;
        // A null header key picks the handler constructor without a key. Otherwise the key is
        // passed to the handler.
        if(ndcMsgParam.getHeaderKey() == null)
        {
          ndcHandler = new NDCResponseMsgHandler(connection, is_topology);
        }
        else
        {
          ndcHandler = new NDCResponseMsgHandler(connection,ndcMsgParam.getHeaderKey(),is_topology);
        }
        // Each pass schedules the handler 500 ms ahead and blocks on get. With a handler that
        // keeps returning the ack marker, that is about 120000 / 500 = 240 passes before the
        // deadline. A null result makes the next equals call throw, and the inner catch then turns
        // the output into null.
        while((startTime < maxTime) && output.equals(GOT_ACK))
        {
          output = scheduler.schedule(ndcHandler, 500, TimeUnit.MILLISECONDS).get();      
          NDCMessageLogger.logDebugLog(className, method, "-", "-", "Result = " + output);
          startTime = System.currentTimeMillis();
        }
      }
      catch(Exception e)
      {
        NDCMessageLogger.logExceptionLog(className, method, "-", "-", "Exception in getting result- ", e); 
        ndcMsgParam.getErrMsg().append(e.getMessage());
        output = null;
      }
      
      // Reached even when polling threw, since the inner catch handles the exception.
      scheduler.shutdown();
      
      // After the deadline the timeout text replaces whatever the last poll returned, including a
      // null from the inner catch.
      if(startTime > maxTime)
      {
        output = "Unable to get response. TimeOut Occured.";
        NDCMessageLogger.logDebugLog(className, method, "-", "-", "TimeOut Occured. Msg: " + output);
      }
    } 
    catch (Exception e) {
      NDCMessageLogger.logExceptionLog(className, method, "-", "Error in makeHeaderAndSendResp method", "Exception occured.", e);
      ndcMsgParam.getErrMsg().append(e.getMessage());
      output = null;
    }
    
    NDCMessageLogger.logDebugLog(className, method, "-", "-", "Result in makeHeaderAndSendResp method  = " + output);
    return output;  
  }
  
  /**
   * Clears the field only when the connection reports it is no longer connected after closing. Any
   * exception is logged and swallowed, so closing never fails the caller.
   */
  private void closeSocket()
  { 
    String method = "closeSocket";
    try 
    { 
      if(connection!=null)
      {
        connection.closeConnection();
      }
      if(null!=connection  && !connection.isConnected())
      {
        NDCMessageLogger.logDebugLog(className, method, "-", "-", "NDC Connection closed successfully for " + connection.toString());
        connection = null;
      } 
    }
    catch (Exception e)
    {
      NDCMessageLogger.logExceptionLog(className, method, "-", "Close Socket in NDC connection", "Exception occured.", e);
    } 
  }
  /**
   * Parses a message from the given line read from the connection.
   */
  public static NDMessage readMessage(String readString, Connection connection) {
    NDMessage msg = null;
    // Read the complete message Line 
    if (readString != null && readString.length() > 0) 
    {
      msg = ndMessageProtocol.readMessage(readString, connection);
    }  
    NDCMessageLogger.logDebugLog(className, "readMessage", "-", "-", "  :" + msg);
    return msg; 
  }
  
  /**
   * Reads one response line from this instance's connection. It returns null when the read throws,
   * and the exception is only logged.
   */
  public String readOutput()
  {
    String result = null;
    try
    {
      result = connection.readResponseLine();
      NDCMessageLogger.logDebugLog(className, "readOutput", "-", "-", "Read line :" +  result);
    }
    catch(Exception e)
    {
      NDCMessageLogger.logExceptionLog(className, "readOutput", "-", "-", "Exception in reading result due to ", e);
    }
      
      return result;
  }
}
