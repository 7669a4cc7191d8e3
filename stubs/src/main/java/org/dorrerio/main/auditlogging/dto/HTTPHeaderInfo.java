// Stand-in for the maker's audit logging library (org.dorrerio.main.auditlogging.dto.HTTPHeaderInfo):
// the library keeps values of the current request's headers; this stand-in captures none, so no
// test run comes from a header and callers use the one in the request URL.
package org.dorrerio.main.auditlogging.dto;

public class HTTPHeaderInfo {
  /** Test run named by the current request's headers, -1 when none. */
  public static int getTR() {
    return -1;
  }
}
