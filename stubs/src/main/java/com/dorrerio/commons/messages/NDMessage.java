// Stand-in for the maker's message library (com.dorrerio.commons.messages.NDMessage): a header and an optional body.
package com.dorrerio.commons.messages;

public class NDMessage
{
  private NDMessageHeader ndMessageHeader;
  private NDMessageBody ndMessageBody;

  public NDMessageHeader getNdMessageHeader()
  {
    return ndMessageHeader;
  }

  public void setNdMessageHeader(NDMessageHeader header)
  {
    this.ndMessageHeader = header;
  }

  public NDMessageBody getNdMessageBody()
  {
    return ndMessageBody;
  }

  public void setNdMessageBody(NDMessageBody body)
  {
    this.ndMessageBody = body;
  }

  public String toString()
  {
    return NDMessageProtocol.GSON.toJson(ndMessageHeader) + (ndMessageBody == null ? "" : "\n" + ndMessageBody.content());
  }
}
