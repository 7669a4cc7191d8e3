package pac1.Bean;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

import pac1.Bean.Entity.CustomerDataDTO;

/**
 * Each request opens its own connection to the local server on the "portClient" port and closes it
 * after one reply.
 */
public class ServerReqHandler 
{
  public static String className = "ServerReqHandler";
  private ObjectInputStream ois = null;
  private ObjectOutputStream oos = null;
  private Socket socketObj = null;
  private int debugLevel = 0;
  
  public ServerReqHandler(int debugLevel)
  {
   this.debugLevel = debugLevel;
  }
  
  /**
   * This method create a connection with Netstorm server on the configured client port. Need to close the connection after obtaining data from Netstorm
   */
  private void connectToNetstormServer()
  {
    String methodName = "connectToNetstormServer";
    try
    {
      if(debugLevel > 0) Log.debugLogAlways(className, methodName, "", "", "Method Called.");
      // If the port is missing or not numeric, the exception is logged and the streams stay null.
      // The caller then fails on them and returns null with an error text.
      int port = Integer.parseInt(Config.getValue("portClient").trim());

      socketObj = new Socket("localhost", port);
      // The output stream is created and flushed before the input stream because the
      // ObjectInputStream constructor blocks until it reads the peer's stream header.
      oos = new ObjectOutputStream(socketObj.getOutputStream());
      oos.flush();
      ois = new ObjectInputStream(socketObj.getInputStream());
      if(debugLevel > 0) Log.debugLogAlways(className, methodName, "", "", "Connection is made successfully with netstorm server at port " + port);
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, methodName, "", "", "Exception - ", ex);
    }
    
  }

  /**
   * This method send a request to Netstorm to get data related to that request.
   * @param obj request object to send
   */
  private void sendReqToServer(Object obj)
  {
    String methodName = "sendReqToServer";
    try
    {
      if(debugLevel > 0) Log.debugLogAlways(className, methodName, "", "", "Method Called.");
      // reset clears the stream's back-reference table, so the object is written in full rather
      // than as a reference to an earlier write.
      oos.reset(); 
      oos.writeObject(obj);
      if(debugLevel > 0) Log.debugLogAlways(className, methodName, "", "", "Method End.");
    }
    catch(Exception ex)
    {
     Log.stackTraceLog(className, methodName, "", "", "Exception - ", ex); 
    }  
  }

  /**
   * This method send request obj to the netstorm server, reads the response and then closes the connection. 
   * @param requestObj request object to send
   * @param respText receives an error message on failure
   * @return response object, or null on failure
   */
  public Object getDataFromNSServer(Object requestObj, StringBuffer respText)
  {
    String methodName = "receiveFromServer";
    
    try
    {
      if(debugLevel > 0) Log.debugLogAlways(className, methodName, "", "", "Method Called.");
      
      connectToNetstormServer();
      sendReqToServer(requestObj);
      long start = System.currentTimeMillis();
      
      // If bytes are already buffered, this sleeps one second and exits, because the
      // elapsed-minute check is false within the first minute. If none are buffered, the loop is
      // skipped and readObject blocks until the reply arrives.
      while(ois.available() != 0)
      { 
       try
       {
        Thread.sleep(1 * 1000);
        long current = (System.currentTimeMillis() - start) / (60 * 1000);
        if(current > 1)
          continue; 
       }catch(Exception ex)
        {
         Log.stackTraceLog(className, methodName, "", "", "Exception - ", ex);
         continue;
        }
       break;
      }
      
     Object ob = ois.readObject();
     closeSocket();
     return ob;
     
    }catch(Exception ex)
    {
     Log.stackTraceLog(className, methodName, "", "", "Exception - ", ex);
     closeSocket();
     respText.append("ERROR: Unable to get response from Server.");
     return null; 
    }
   
  }
  
  /**
   * This method close soket connection which related to netstorm server
   */
  public void closeSocket()
  {
    
    try {
      
      if(debugLevel > 0) Log.debugLogAlways(className, "closeSocket", "", "", "Method Called");
      if (ois != null)
      {
        ois.close();
      }
      if (oos != null)
      {
        oos.close();
      }
      if (socketObj != null)
      {
        socketObj.close();
      }
    }
    catch (Exception e) 
    {
      Log.errorLog(className, "closeSocket", "", "", "Exception - " + e);
    }

  } 
  
  public static void main(String[] args) {
    
    ServerReqHandler obj = new ServerReqHandler(4);
    StringBuffer sb = new StringBuffer();
    CustomerDataDTO c = new CustomerDataDTO("");
    Object response = obj.getDataFromNSServer(c, sb);
    
    System.out.println("response = " + response);
  }
}
