// Stand-in for the maker's agent library (com.dorrerio.commons.agent.api.Constants): connection kinds.
package com.dorrerio.commons.agent.api;

public class Constants
{
  public enum ConnectionType { SOCKET }
  public enum ConnectionSubType { BULKDATA }
}
