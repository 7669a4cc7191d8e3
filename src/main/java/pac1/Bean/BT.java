/*
 * Holds nine values of one business transaction, set only through the constructor; the class has
 * no getters or setters.
 */
package pac1.Bean;

/** A business transaction: one row of a run's URLTable_<tr> as MetadataModel reads it. */
public class BT
{
  private long testIndex;
  private long urlIndex;
  private long pageIndex;
  private long hashId;
  private long hashCode;
  private long len;
  private String urlName;
  private long pageUrlNameLen;
  private String pageUrlName;

  /**
   * Arguments are stored in declaration order as given; len and pageUrlNameLen are not checked
   * against the lengths of urlName and pageUrlName.
   */
  public BT(long testIndex, long urlIndex, long pageIndex, long hashId, long hashCode, long len, String urlName, long pageUrlNameLen, String pageUrlName)
  {
    this.testIndex = testIndex;
    this.urlIndex = urlIndex;
    this.pageIndex = pageIndex;
    this.hashId = hashId;
    this.hashCode = hashCode;
    this.len = len;
    this.urlName = urlName;
    this.pageUrlNameLen = pageUrlNameLen;
    this.pageUrlName = pageUrlName;
  }
}
