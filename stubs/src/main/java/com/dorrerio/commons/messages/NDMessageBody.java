// Stand-in for the maker's message library: the common base of the message bodies (json or text).
package com.dorrerio.commons.messages;

public abstract class NDMessageBody
{
  abstract String content();
}
