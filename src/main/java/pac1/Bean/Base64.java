package pac1.Bean;

/**
 * Base64 in the standard alphabet (java.util.Base64) with the call forms the product uses;
 * decoding skips line breaks and other characters outside the alphabet.
 */
public class Base64
{
  public static String encodeBytes(byte[] data)
  {
    return java.util.Base64.getEncoder().encodeToString(data);
  }

  public static byte[] encodeBytesToBytes(byte[] data)
  {
    return java.util.Base64.getEncoder().encode(data);
  }

  public static byte[] decode(String data)
  {
    return java.util.Base64.getMimeDecoder().decode(data);
  }

  public static byte[] decode(byte[] data)
  {
    return java.util.Base64.getMimeDecoder().decode(data);
  }
}
