package pac1.Bean;

/** One variable captured at a track point: its name, mode (local, global, return ...), type and value. */
public class CapturedVariables {
  String name, mode, type, value;

  public CapturedVariables(String name, String mode, String type, String value) {
    this.name = name;
    this.mode = mode;
    this.type = type;
    this.value = value;
  }
}
