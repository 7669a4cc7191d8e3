// Stand-in for the maker's agent library (com.dorrerio.commons.agent.api.Logger): the logger a connection writes to.
package com.dorrerio.commons.agent.api;

public interface Logger
{
  void debug(String className, String methodName, String message);
  byte getDebugLevel();
  void error(String className, String methodName, String message);
  void error(String className, String methodName, String message, Throwable t);
  void info(String className, String methodName, String message);
  void logAlways(String className, String methodName, String message);
  void trace(String className, String methodName, String message);
  void warn(String className, String methodName, String message);
  void warn(String className, String methodName, String message, Throwable t);
}
