// Stand-in for the maker's message library (com.dorrerio.commons.messages.NDMessageHeader): the header fields
// of a collector message, written as one JSON line by NDMessageProtocol.
package com.dorrerio.commons.messages;

import java.util.HashMap;

public class NDMessageHeader
{
  private String msgName, srcComp, destComp, tier, server, instance, contentType, operation, version, connection, status, message;
  private byte msgType;
  private int ack;
  private int contentLength;
  private long timeOut;
  private HashMap<String, String> customHeaderList = new HashMap<String, String>();

  public NDMessageHeader setMsgName(String msgName) { this.msgName = msgName; return this; }
  public NDMessageHeader setSrcComp(String srcComp) { this.srcComp = srcComp; return this; }
  public NDMessageHeader setDestComp(String destComp) { this.destComp = destComp; return this; }
  public NDMessageHeader setTier(String tier) { this.tier = tier; return this; }
  public NDMessageHeader setServer(String server) { this.server = server; return this; }
  public NDMessageHeader setInstance(String instance) { this.instance = instance; return this; }
  public NDMessageHeader setMsgType(byte msgType) { this.msgType = msgType; return this; }
  public NDMessageHeader setTimeOut(long timeOut) { this.timeOut = timeOut; return this; }
  public NDMessageHeader setContentType(String contentType) { this.contentType = contentType; return this; }
  public NDMessageHeader setOperation(String operation) { this.operation = operation; return this; }
  public NDMessageHeader setVersion(String version) { this.version = version; return this; }
  public NDMessageHeader setConnection(String connection) { this.connection = connection; return this; }
  public NDMessageHeader setCustomHeaderList(HashMap<String, String> list) { this.customHeaderList = list; return this; }

  NDMessageHeader setContentLength(int contentLength) { this.contentLength = contentLength; return this; }

  public String getTier() { return tier; }
  public String getServer() { return server; }
  public String getSrcComp() { return srcComp; }
  public String getStatus() { return status; }
  public String getMessage() { return message; }
  public int getAck() { return ack; }
  public int getContentLength() { return contentLength; }
  public String getContentType() { return contentType; }
  public HashMap<String, String> getCustomHeaderList() { return customHeaderList == null ? new HashMap<String, String>() : customHeaderList; }
}
