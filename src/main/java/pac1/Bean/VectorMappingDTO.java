/*
 * Holds one parsed vector mapping line. The index constants give each field's position in the
 * split line, and VECTOR_MAPPING_LINE_LENGTH is the number of fields in a complete line. Group ids
 * are held as ints, so their text is converted before the setters are called.
 */
package pac1.Bean;

/**
 * One line of a vector mapping file: old group id, old vector name, new group id, new vector name.
 */
public class VectorMappingDTO {
  /**
   * Indexes run 0 to 3 in line order, with the old pair first. For a line split into four parts,
   * part 2 is the new group id and part 3 the new vector name.
   */
  public static final int OLD_GROUP_ID_INDEX = 0;
  public static final int OLD_VECTOR_NAME = 1;
  public static final int NEW_GROUP_ID_INDEX = 2;
  public static final int NEW_VECTOR_NAME = 3;
  public static final int VECTOR_MAPPING_LINE_LENGTH = 4;
  private int oldGroupId;
  private String oldVectorName;
  private int newGroupId;
  private String newVectorName;

  public int getOldGroupId() { return oldGroupId; }
  public void setOldGroupId(int oldGroupId) { this.oldGroupId = oldGroupId; }
  public String getOldVectorName() { return oldVectorName; }
  public void setOldVectorName(String oldVectorName) { this.oldVectorName = oldVectorName; }
  public int getNewGroupId() { return newGroupId; }
  public void setNewGroupId(int newGroupId) { this.newGroupId = newGroupId; }
  public String getNewVectorName() { return newVectorName; }
  public void setNewVectorName(String newVectorName) { this.newVectorName = newVectorName; }
}
