package pac1.Bean;

/**
 * One row of the GC summary (summary.csv of the GC viewer): a name, its value and its unit.
 */
public class GCSummaryBean
{
  private String name;
  private String value;
  private String unit;

  public GCSummaryBean(String name, String value, String unit)
  {
    this.name = name;
    this.value = value;
    this.unit = unit;
  }

  public String toString()
  {
    return name + "=" + value + " " + unit;
  }
}
