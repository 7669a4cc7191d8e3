// Stand-in for the maker's message library (com.dorrerio.commons.messages.NDMessageJsonBody): a JSON body.
package com.dorrerio.commons.messages;

public class NDMessageJsonBody extends NDMessageBody
{
  private String jsonBody = "";

  public void setContentType(String contentType)
  {
  }

  public void setContentLength(int length)
  {
  }

  public void setJsonBody(String jsonBody)
  {
    this.jsonBody = jsonBody;
  }

  public String getjsonBody()
  {
    return jsonBody;
  }

  String content()
  {
    return jsonBody;
  }
}
