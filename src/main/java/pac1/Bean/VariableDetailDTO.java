package pac1.Bean;

/** One captured variable of an inside-object dump: name, type, value and value length. */
public class VariableDetailDTO {
  private String name;
  private String type;
  private String val;
  private String valueLength;

  public void setName(String name) { this.name = name; }
  public void setType(String type) { this.type = type; }
  public void setVal(String val) { this.val = val; }
  public void setValueLength(String valueLength) { this.valueLength = valueLength; }
}
