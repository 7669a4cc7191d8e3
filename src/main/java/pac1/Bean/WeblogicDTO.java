/*
 * Holds one thread row taken from a split text line. A header map gives each column name its array
 * index, and a field becomes "-" when its column is absent.
 */
package pac1.Bean;

import java.util.HashMap;

public class WeblogicDTO
{
  private String threadName;
  private String workManager;
  private String currReq;
  private String totalReq;
  public String getThreadState() {
	return threadState;
}


public void setThreadState(String threadState) {
	this.threadState = threadState;
}

private String threadState;
  
  
  public WeblogicDTO(String[] lineArray, HashMap<String, Integer> header)
  {
      // An index past the end of lineArray throws here, because only a missing header key is
      // guarded.
      this.threadName = (header.get("Thread Name") == null) ? "-" : lineArray[header.get("Thread Name")];
      // A cell holding a single space also becomes "-". An empty cell is handled after all the
      // fields are set.
      this.workManager = (header.get("Work Manager") == null || lineArray[header.get("Work Manager")].equals(" ")) ? "-" : lineArray[header.get("Work Manager")];
      this.currReq = (header.get("Current Request") == null) ? "-" : lineArray[header.get("Current Request")];
      this.totalReq = (header.get("Total Requests") == null) ? "-" : lineArray[header.get("Total Requests")];
      this.threadState = (header.get("Thread State") == null) ? "-" : lineArray[header.get("Thread State")];
      if (this.workManager.length() == 0)
          this.workManager = "-";
  }

}
