package pac1.Bean;

/** One system defined query (code, label, description, visibility) returned as JSON. */
public class SystemDefinedQueryDTO {
  private String code;
  private String label;
  private String description;
  private String visible;

  public void setCode(String code) { this.code = code; }
  public void setLabel(String label) { this.label = label; }
  public void setDescription(String description) { this.description = description; }
  public void setVisible(String visible) { this.visible = visible; }
}
