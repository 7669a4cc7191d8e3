// Stand-in for the maker's agent library (com.dorrerio.commons.agent.impl.ConnectionException).
package com.dorrerio.commons.agent.impl;

public class ConnectionException extends Exception
{
  public ConnectionException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
