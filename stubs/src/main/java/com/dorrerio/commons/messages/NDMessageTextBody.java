// Stand-in for the maker's message library (com.dorrerio.commons.messages.NDMessageTextBody): a text body.
package com.dorrerio.commons.messages;

public class NDMessageTextBody extends NDMessageBody
{
  private final String textBody;

  NDMessageTextBody(String textBody)
  {
    this.textBody = textBody;
  }

  public String getTextBody()
  {
    return textBody;
  }

  String content()
  {
    return textBody;
  }
}
