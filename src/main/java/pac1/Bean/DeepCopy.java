package pac1.Bean;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/** Deep copy of a Serializable object graph by serializing it; null (logged) when that fails. */
public class DeepCopy
{
  private static String className = "DeepCopy";

  public static <T> T copy(T obj)
  {
    return copy(obj, "");
  }

  /** name only labels the log line. */
  public static <T> T copy(T obj, String name)
  {
    try
    {
      FastByteArrayOutputStream bytes = new FastByteArrayOutputStream();
      ObjectOutputStream out = new ObjectOutputStream(bytes);
      out.writeObject(obj);
      out.close();
      @SuppressWarnings("unchecked")
      T copied = (T) new ObjectInputStream(bytes.getInputStream()).readObject();
      return copied;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "copy", "", "", "Cannot copy object " + name, e);
      return null;
    }
  }

  /** debugLevel above 0 also logs the copy. */
  public static <T> T copy(T obj, String name, int debugLevel)
  {
    T copied = copy(obj, name);
    if (debugLevel > 0)
      Log.debugLogAlways(className, "copy", "", "", "Copied " + name);
    return copied;
  }
}
