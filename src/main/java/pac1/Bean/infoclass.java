package pac1.Bean;

/**
 * One row of a heap class histogram (jdmpview "info class"): instance count, total size and class name.
 */
public class infoclass
{
  private int count;
  private double size;
  private String className;

  public infoclass(int count, double size, String className)
  {
    this.count = count;
    this.size = size;
    this.className = className;
  }

  public double getSize()
  {
    return size;
  }
}
