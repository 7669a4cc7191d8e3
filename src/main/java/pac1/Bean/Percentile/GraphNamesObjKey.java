/*
 * Holds a test run number, partition name and GDF version as a Serializable key with lenient
 * equality. equals compares the three parts in turn and reports a match only when all agree. A
 * null partition name matches "NA" or "", and a GDF version of "NA" matches null. hashCode returns
 * a constant, so keys that equals matches always share a hash.
 */
package pac1.Bean.Percentile;

import java.io.Serializable;

import pac1.Bean.Log;

public class GraphNamesObjKey implements Serializable {

    private static final long serialVersionUID = -3173767080012979314L;
  private int testRunNumber = -1;
  private String partitionName = "";
  private String gdfVersion = ""; 
  public static String className = "GraphNamesObjKey";
  
  public String getPartitionName() {
    return partitionName;
  }
  public void setPartitionName(String partitionName) {
    this.partitionName = partitionName;
  }
  public GraphNamesObjKey(int testRunNumber, String partitionName, String gdfVersion) {
    this.testRunNumber = testRunNumber; 
    this.partitionName = partitionName; 
    this.gdfVersion = gdfVersion;
  }
  
  public int getTestRunNumber() {
    return testRunNumber;
  }
  public void setTestRunNumber(int testRunNumber) {
    this.testRunNumber = testRunNumber;
  }
  public String getGdfVersion() {
    return gdfVersion;
  }
  public void setGdfVersion(String gdfVersion) {
    this.gdfVersion = gdfVersion;
  }
  
  public boolean equals(Object oth) 
  {
    try {
      if (oth == this) 
        return true;

      // A non-key argument makes the cast throw ClassCastException, which the catch turns into
      // false; a null argument casts without error and is caught by the next check.
      GraphNamesObjKey obj = (GraphNamesObjKey) oth;
  
      if (obj == null) 
        return false;
      
      boolean runNoFlag = false, partitionFlag = false, gdfVersionFlag = false;
      
      //now compare testRunNumber
      runNoFlag = (obj.getTestRunNumber() == this.testRunNumber) ? true : false;
  
      //now compare partition name; null, "NA" and "" are treated alike
      if (obj.getPartitionName() == null && this.partitionName == null)
        partitionFlag = true;
      else if (obj.getPartitionName() != null && (obj.getPartitionName().equals("NA") || obj.getPartitionName().equals("")) && this.partitionName == null)
        partitionFlag = true;
      else if (this.partitionName != null && (this.partitionName.equals("NA") || this.partitionName.equals("")) && obj.getPartitionName() == null)
        partitionFlag = true;
      else
        partitionFlag = (obj.getPartitionName().equals(this.partitionName)) ? true : false;
      
      //now compare gdfVersion
      // Converting NA to null 
      String othGdfVersion = (obj.getGdfVersion() != null && obj.getGdfVersion().equals("NA")) ? null : obj.getGdfVersion();
      // equals treats a gdfVersion of "NA" as null on both keys, using local copies so neither key
      // changes.
      String thisGdfVersion = (this.gdfVersion != null && this.gdfVersion.equals("NA")) ? null : this.gdfVersion;
      
      // Traced: "NA" against null gives null and null, so true; "NA" against "2.0" gives null and
      // "2.0", so false; "2.0" against "2.0" compares the text.
      if (othGdfVersion == null && thisGdfVersion == null) // both are null
        gdfVersionFlag = true;
      else if(othGdfVersion == null || thisGdfVersion == null)
        gdfVersionFlag = false;
      else if (othGdfVersion != null && thisGdfVersion != null)
        gdfVersionFlag = (othGdfVersion.equals(thisGdfVersion)) ? true : false;
      
      if (runNoFlag && partitionFlag && gdfVersionFlag) {
        return true;  
      } else {
        return false;
      }
    } catch (Exception e) {
      // This branch is also reached when the other key's partition is null and this key's is a
      // name other than "NA" or "", because the final partition comparison calls equals on null;
      // the result is then false.
      Log.stackTraceLog(className, "equals", "", "", "Exception - ", e);  
      return false;
    }
  }
  
  public int hashCode() {
    // A constant hash keeps keys that the lenient equals matches in the same hash slot, at the
    // cost of every key sharing one bucket in hash-based collections.
    return 7;
  }
  
  public String toString() {
    // Fields are printed as stored, so a null partition shows as "null" and "NA" is not converted.
    StringBuilder sb = new StringBuilder();
    
    sb.append("testRunNumber = ").append(testRunNumber);
    sb.append(", partitionName = ").append(partitionName);
    sb.append(", gdfVersion = ").append(gdfVersion);
    return sb.toString();
  }

}
