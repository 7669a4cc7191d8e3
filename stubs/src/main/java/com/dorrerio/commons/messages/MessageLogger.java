// Stand-in for the maker's message library (com.dorrerio.commons.messages.MessageLogger): the logger of the message protocol.
package com.dorrerio.commons.messages;

public interface MessageLogger
{
  void logMessageDebug(String className, String methodName, String message);
  void logMessageError(String className, String methodName, String message);
  void logMessageError(String className, String methodName, String message, Throwable t);
  void logMessageTrace(String className, String methodName, String message);
}
