/*
 * Contract for a DB stats cell to supply a graph-name hash code and a derived graph name.
 */
package pac1.Bean;

public interface DBStatsCellInfo
{
  public int    getHashCodeForGraphName();
  public String getDerivedGraphName();
}
