/*
 * Reads one reply from a connection and turns it into the string returned by call(), so the work
 * can run on an executor and be collected through a Future. call() builds an NDCConnectionMessage
 * bound to the stored connection, reads the raw output, parses it into an NDMessage, and picks a
 * result from the header's source component, ack flag and status. Failures become a JSON object
 * such as {"msg":"Failed:..."}. Successes yield the body text or JSON, a named custom header, or a
 * JSON status line. Any reply that matches no branch returns the GOT_ACK constant.
 */
package pac1.Bean.NDCMessage;

import com.dorrerio.commons.agent.api.Connection;
import com.dorrerio.commons.messages.NDMessage;
import com.dorrerio.commons.messages.NDMessageJsonBody;
import com.dorrerio.commons.messages.NDMessageTextBody;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.concurrent.Callable;

public class NDCResponseMsgHandler implements Callable<String>{
    private static final String className = "NDCResponseMsgHandler";
    Connection connection;
    /**
     * Name of the custom header read from a success reply that has no body; it stays null when the
     * two-argument constructor is used.
     */
    String header;
    /**
     * When true, a success reply carrying ack 1 is not unpacked and call() returns GOT_ACK;
     * replies without ack are unpacked either way.
     */
    Boolean needResponse = false;
    
    public NDCResponseMsgHandler(Connection connection, Boolean needResponse) {
        this.connection    = connection;
        this.needResponse = needResponse;
    }
    public NDCResponseMsgHandler(Connection connection, String header,Boolean needResponse) {
        this.connection    = connection;
        this.header = header;
        this.needResponse = needResponse;
    }
    
    @Override
    public String call() throws Exception
    {
        // msg starts as GOT_ACK and is returned unchanged when no branch sets it. That covers
        // needResponse true on a success with ack 1.
        String ndcOutput, msg = NDCConnectionMessage.GOT_ACK;
        String methodName = "call";
        NDCConnectionMessage rcv = null;
        
        try
        {
            rcv = new NDCConnectionMessage();
            rcv.connection = connection;
            
            ndcOutput = rcv.readOutput();
            // A null parse result skips every branch and leaves GOT_ACK as the result.
            NDMessage msgRcev = rcv.readMessage(ndcOutput, connection);

            if (msgRcev != null) {
                 String status = msgRcev.getNdMessageHeader().getStatus();
                 // Replies from NDC are only checked for failure, and any other NDC status leaves
                 // GOT_ACK; a null source component makes equals throw, so the catch block builds
                 // the result.
                 if (msgRcev.getNdMessageHeader().getSrcComp().equals("NDC")) {
                     NDCMessageLogger.logDebugLog(className, methodName, "-", "-", "Source component is NDC.");
                     if (status != null && status.equals("Failed"))
                     {
                        // The header message is used first; without one the body is cast to a text
                        // body, so status Failed with body "no data" gives "Failed:no data".
                        if(msgRcev.getNdMessageHeader().getMessage() != null)
                               msg = status + ":" + msgRcev.getNdMessageHeader().getMessage();
                           else { 
                               NDMessageTextBody msgBody = (NDMessageTextBody) msgRcev.getNdMessageBody();
                               msg = status + ":" + msgBody.getTextBody();
                           }
                        HashMap<String, String> result = new HashMap<>();
                        result.put("msg",msg);

                        Gson gsn = new GsonBuilder().disableHtmlEscaping().create();
                        if (msg == null) {
                            msg = gsn.toJson("[]");
                        } else {
                            msg = gsn.toJson(result);
                        }
                        NDCMessageLogger.logDebugLog(className, methodName, "-", "-", "Status: Failed. Msg = " + msg);
                    }
                 }
                 else{
                 
                 // For any other source, ack 1 reports a failure in the same JSON shape as an NDC
                 // failure and may then unpack a success.
                 if (msgRcev.getNdMessageHeader().getAck() == 1)
                 {
                     
                     if (status != null && status.equals("Failed"))
                     {
                         if(msgRcev.getNdMessageHeader().getMessage() != null)
                               msg = status + ":" + msgRcev.getNdMessageHeader().getMessage();
                           else { 
                               NDMessageTextBody msgBody = (NDMessageTextBody) msgRcev.getNdMessageBody();
                               msg = status + ":" + msgBody.getTextBody();
                           }
                        HashMap<String, String> result = new HashMap<>();
                        result.put("msg",msg);

                        Gson gsn = new GsonBuilder().disableHtmlEscaping().create();
                        if (msg == null) {
                            msg = gsn.toJson("[]");
                        } else {
                            msg = gsn.toJson(result);
                        }
                        NDCMessageLogger.logDebugLog(className, methodName, "-", "-", "Status: Failed. Msg = " + msg);
                    }
                    // Success is unpacked here only when needResponse is false; with needResponse
                    // true the earlier value, GOT_ACK on success, stands.
                    if(!needResponse && (status.equals("Ok") || status.equals("Success")) )
                    {
                        if(msgRcev.getNdMessageHeader().getContentLength() > 0)
                        {
                            // Any content type other than "text" is cast to a JSON body.
                            if(msgRcev.getNdMessageHeader().getContentType().equals("text"))
                               msg = ((NDMessageTextBody)msgRcev.getNdMessageBody()).getTextBody();
                           else
                               msg = ((NDMessageJsonBody)msgRcev.getNdMessageBody()).getjsonBody();
                         }
                         else if(msgRcev.getNdMessageHeader().getCustomHeaderList().get(header) != null)
                             msg = msgRcev.getNdMessageHeader().getCustomHeaderList().get(header);
                         else
                         {
                             // With no body and no matching custom header, the result is the
                             // status and header message wrapped in JSON, e.g. status Ok and
                             // message done give {"msg":"Ok:done"}.
                             msg = status + ":" + msgRcev.getNdMessageHeader().getMessage();
                             HashMap<String, String> result = new HashMap<>();
                             result.put("msg",msg);

                             Gson gsn = new GsonBuilder().disableHtmlEscaping().create();
                             if (msg == null) {
                                 msg = gsn.toJson("[]");
                             } else {
                                 msg = gsn.toJson(result);
                             }
                         }
                    }
                    // The raw output is logged for every ack reply, whatever branch set the
                    // result.
                    NDCMessageLogger.logDebugLog(className, methodName, "-", "-", "NDC message = " + ndcOutput);
                 }
                 //handling without ack.
                 else if(status.equals("Failed"))
                 {
                     if(msgRcev.getNdMessageHeader().getMessage() != null)
                         msg = status + ":" + msgRcev.getNdMessageHeader().getMessage();
                     else { 
                         NDMessageTextBody msgBody = (NDMessageTextBody) msgRcev.getNdMessageBody();
                         msg = status + ":" + msgBody.getTextBody();
                     }
                     HashMap<String, String> result = new HashMap<>();
                     result.put("msg",msg);

                     Gson gsn = new GsonBuilder().disableHtmlEscaping().create();
                     if (msg == null) {
                         msg = gsn.toJson("[]");
                     } else {
                         msg = gsn.toJson(result);
                     }
                     NDCMessageLogger.logDebugLog(className, methodName, "-", "-", "Status: Failed. Msg = " + msg);
                 }
                 else if(status.equals("Ok") || status.equals("Success")) {
                        // Without ack, success is unpacked whatever needResponse is; statuses
                        // other than Failed, Ok and Success leave GOT_ACK.
                        if(msgRcev.getNdMessageHeader().getContentLength() > 0) {
                           if(msgRcev.getNdMessageHeader().getContentType().equals("text")) {
                               NDMessageTextBody msgBody = (NDMessageTextBody) msgRcev.getNdMessageBody();
                               // Only this path guards a missing text body, falling back to the
                               // status and header message as plain text rather than JSON.
                               if(msgBody != null) {
                                   msg = msgBody.getTextBody();
                               }
                               else
                                   msg = status + ":" + msgRcev.getNdMessageHeader().getMessage();
                           }
                           else
                               msg = ((NDMessageJsonBody)msgRcev.getNdMessageBody()).getjsonBody();
                           
                          }
                          else if(msgRcev.getNdMessageHeader().getCustomHeaderList().get(header) != null)
                                  msg = msgRcev.getNdMessageHeader().getCustomHeaderList().get(header);
                          else {
                              msg = status + ":" + msgRcev.getNdMessageHeader().getMessage();
                              HashMap<String, String> result = new HashMap<>();
                              result.put("msg",msg);

                              Gson gsn = new GsonBuilder().disableHtmlEscaping().create();
                              if (msg == null) {
                                  msg = gsn.toJson("[]");
                              } else {
                                  msg = gsn.toJson(result);
                              }
                          }
                 }
                }
            }
          }
        catch (Exception e)
        {
            // Exceptions are logged, not rethrown. The caller gets a failure message in the same
            // JSON shape as a failed reply.
            NDCMessageLogger.logExceptionLog(className, methodName, "-", "-", "Exception in getting response = ",e);
            HashMap<String, String> result = new HashMap<>();
            // e.getMessage() can be null, which gives "Failed:null" after concatenation.
            result.put("msg", "Failed:" + e.getMessage());
            msg = new GsonBuilder().disableHtmlEscaping().create().toJson(result);
        }
        NDCMessageLogger.logDebugLog(className, methodName, "-", "-", "Msg received from NDC is = " + msg);
        // The result is one of three kinds: GOT_ACK, a raw body or header value, or a JSON object
        // with a single msg key.
        return msg;
    }
    
 }
