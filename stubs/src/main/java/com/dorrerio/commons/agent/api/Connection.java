// Stand-in for the maker's agent library (com.dorrerio.commons.agent.api.Connection): a line-based
// connection to the collector (NDC).
package com.dorrerio.commons.agent.api;

import java.io.IOException;

import com.dorrerio.commons.agent.impl.ConnectionException;
import com.dorrerio.commons.agent.impl.ConnectionInfo;

public interface Connection
{
  /** 1 when connected, -2 when the collector cannot be reached. */
  byte connect(ConnectionInfo info) throws ConnectionException;
  void sendRequest(byte[] data, int offset, int length) throws IOException;
  /** One line from the collector, null at its end. */
  String readResponseLine() throws IOException;
  void closeConnection() throws IOException;
  boolean isConnected();
}
