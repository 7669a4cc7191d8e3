// Stand-in for the maker's message library (com.dorrerio.commons.messages.NDMessageProtocol). On the wire a
// message is its header as one JSON line; when the header's contentLength is above 0 the body follows as the
// next line(s), contentLength characters in all.
package com.dorrerio.commons.messages;

import java.nio.charset.StandardCharsets;

import com.dorrerio.commons.agent.api.Connection;
import com.google.gson.Gson;

public class NDMessageProtocol
{
  static final Gson GSON = new Gson();
  private final MessageLogger logger;

  public NDMessageProtocol(MessageLogger logger)
  {
    this.logger = logger;
  }

  public void writeMessage(NDMessage message, Connection connection)
  {
    NDMessageBody body = message.getNdMessageBody();
    NDMessageHeader header = message.getNdMessageHeader().setContentLength(body == null ? 0 : body.content().length());
    if (body instanceof NDMessageJsonBody)
      header.setContentType("json");
    String text = GSON.toJson(header) + "\n" + (body == null ? "" : body.content() + "\n");
    try
    {
      byte[] data = text.getBytes(StandardCharsets.UTF_8);
      connection.sendRequest(data, 0, data.length);
      logger.logMessageDebug("NDMessageProtocol", "writeMessage", "Sent " + text);
    }
    catch (Exception e)
    {
      logger.logMessageError("NDMessageProtocol", "writeMessage", "Cannot send message", e);
    }
  }

  /** Parses the header line and reads the body that follows it; null when the line is not a message. */
  public NDMessage readMessage(String headerLine, Connection connection)
  {
    try
    {
      NDMessage message = new NDMessage();
      NDMessageHeader header = GSON.fromJson(headerLine, NDMessageHeader.class);
      message.setNdMessageHeader(header);
      if (header.getContentLength() > 0)
      {
        StringBuilder body = new StringBuilder();
        String line;
        while (body.length() < header.getContentLength() && (line = connection.readResponseLine()) != null)
          body.append(body.length() > 0 ? "\n" : "").append(line);
        if ("text".equals(header.getContentType()))
          message.setNdMessageBody(new NDMessageTextBody(body.toString()));
        else
        {
          NDMessageJsonBody json = new NDMessageJsonBody();
          json.setJsonBody(body.toString());
          message.setNdMessageBody(json);
        }
      }
      return message;
    }
    catch (Exception e)
    {
      logger.logMessageError("NDMessageProtocol", "readMessage", "Cannot read message from " + headerLine, e);
      return null;
    }
  }
}
