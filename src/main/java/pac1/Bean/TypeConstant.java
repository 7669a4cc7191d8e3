package pac1.Bean;

/**
 * Turns the JVM type descriptor that the agent sends with a captured variable (I, J, Z, [I,
 * Ljava/lang/String; ...) into the type name shown to the user. Anything else is returned as is.
 */
public class TypeConstant {
  public String getTypeConstant(String type) {
    if (type == null || type.isEmpty())
      return type;
    if (type.startsWith("["))
      return getTypeConstant(type.substring(1)) + "[]";
    switch (type) {
      case "B": return "byte";
      case "C": return "char";
      case "D": return "double";
      case "F": return "float";
      case "I": return "int";
      case "J": return "long";
      case "S": return "short";
      case "Z": return "boolean";
      case "V": return "void";
    }
    if (type.startsWith("L") && type.endsWith(";"))
      return type.substring(1, type.length() - 1).replace('/', '.');
    return type;
  }
}
