/*
 * Holds every input for one NDC request, plus an error buffer that NDCConnectionMessage fills in
 * while it connects, sends and polls. Each field is read as is when building the message header
 * and body, and none of them is checked here.
 */
package pac1.Bean.NDCMessage;

import java.util.HashMap;

public class NDCMessageParameters 
{
  private String tierName;
  private String serverName;
  private String instanceName;
  private String ndMsgName;
  /**
   * The body is sent only when this is exactly "json" and reqBody is non-null.
   */
  private String bodyContentType;
  /**
   * When non-null, it also marks the header operation as "Forward".
   */
  private String reqBody ;
  /**
   * "NodeJS" and "DotNet" select those agents; any other value, or null, selects the Java agent.
   */
  private String agentType;
  private String headerContentType;
  /**
   * Copied into the header only when it is non-null and has at least one entry.
   */
  private HashMap<String,String> customHeaderList;
  /**
   * When left null, the response handler is built without a key.
   */
  private String headerKey = null;
  /**
   * Only "2.0" is applied to the header.
   */
  private String version;
  /**
   * Only lowercase "new" has an effect, and it is sent as "New".
   */
  private String connection;
  /**
   * Defaults to 600 and is copied unchanged into the header timeout. It is separate from the
   * two-minute polling deadline.
   */
  private long timeOut = 600;
  /**
   * Starts empty and only grows, since the connection code appends exception messages and connect
   * failures to it. Read it after a call to see why null came back.
   */
  private StringBuilder errMsg = new StringBuilder();
  
  public StringBuilder getErrMsg()
  {
    return errMsg;
  }

  public void setErrMsg(StringBuilder errMsg)
  {
    this.errMsg = errMsg;
  }

  public long getTimeOut()
  {
    return timeOut;
  }
  
  public void setTimeOut(long timeOut)
  {
    this.timeOut = timeOut;
  }
  
  public String getTierName()
  {
    return tierName;
  }
  
  public void setTierName(String tierName)
  {
    this.tierName = tierName;
  }
  public String getServerName()
  {
    return serverName;
  }
  public void setServerName(String serverName)
  {
    this.serverName = serverName;
  }
  public String getInstanceName()
  {
    return instanceName;
  }
  public void setInstanceName(String instanceName)
  {
    this.instanceName = instanceName;
  }
  public String getNdMsgName()
  {
    return ndMsgName;
  }
  public void setNdMsgName(String ndMsgName)
  {
    this.ndMsgName = ndMsgName;
  }
  
  public String getBodyContentType()
  {
    return bodyContentType;
  }
  
  public void setBodyContentType(String bodyContentType)
  {
    this.bodyContentType = bodyContentType;
  }
  
  public String getReqBody()
  {
    return reqBody;
  }
  
  public void setReqBody(String reqBody)
  {
    this.reqBody = reqBody;
  }
  
  public String getAgentType()
  {
    return agentType;
  }
  
  public void setAgentType(String agentType)
  {
    this.agentType = agentType;
  }
  
  public String getHeaderContentType()
  {
    return headerContentType;
  }
  
  public void setHeaderContentType(String headerContentType)
  {
    this.headerContentType = headerContentType;
  }
  
  public HashMap<String, String> getCustomHeaderList()
  {
    return customHeaderList;
  }

  public void setCustomHeaderList(HashMap<String, String> customHeaderList)
  {
    this.customHeaderList = customHeaderList;
  }
  
  public String getHeaderKey()
  {
    return headerKey;
  }

  public void setHeaderKey(String headerKey)
  {
    this.headerKey = headerKey;
  }
  
  
  public String getVersion()
  {
    return version;
  }

  public void setVersion(String version)
  {
    this.version = version;
  }

  public String getConnection()
  {
    return connection;
  }

  public void setConnection(String connection)
  {
    this.connection = connection;
  }

  @Override
  public String toString()
  {
    // Includes the full request body and the collected error text.
    return "NDCMessageParameters [tierName=" + tierName + ", serverName=" + serverName + ", instanceName=" + instanceName
        + ", ndMsgName=" + ndMsgName + ", bodyContentType=" + bodyContentType + ", reqBody=" + reqBody + ", agentType=" + agentType
        + ", headerContentType=" + headerContentType + ", customHeaderList=" + customHeaderList + ", headerKey=" + headerKey + ", version=" + version
            + ", connection=" + connection + 
        ", timeOut=" + timeOut + ", errMsg=" + errMsg + "]";
  }
  
}
