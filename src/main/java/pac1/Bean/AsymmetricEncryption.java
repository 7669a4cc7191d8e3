package pac1.Bean;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA decryption with the private key that GenerateEncryptionKeys writes (Base64 of the PKCS#8
 * encoding); texts are Base64 of the RSA cipher text.
 */
public class AsymmetricEncryption
{
  private static String className = "AsymmetricEncryption";

  public PrivateKey getPrivateKeyByStringKey(String key) throws Exception
  {
    return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(key.trim())));
  }

  /** The plain text, or null when text was not encrypted for this key. */
  public String decryptText(String text, PrivateKey key)
  {
    try
    {
      Cipher cipher = Cipher.getInstance("RSA");
      cipher.init(Cipher.DECRYPT_MODE, key);
      return new String(cipher.doFinal(Base64.decode(text.trim())), StandardCharsets.UTF_8);
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "decryptText", "", "", "Cannot decrypt text", e);
      return null;
    }
  }
}
