// Stand-in for the maker's agent library (com.dorrerio.commons.agent.impl.ConnectionInfo): where the collector listens.
package com.dorrerio.commons.agent.impl;

public class ConnectionInfo
{
  final String host;
  final int port;
  final boolean secure;

  public ConnectionInfo(String host, int port, boolean secure)
  {
    this.host = host;
    this.port = port;
    this.secure = secure;
  }

  public String toString()
  {
    return host + ":" + port;
  }
}
