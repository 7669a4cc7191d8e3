/*
 * Encrypts a token with a freshly generated RSA public key, then checks that AsymmetricEncryption
 * decrypts it with the matching private key taken from its Base64 text, and that another key
 * pair's private key yields null.
 */
package pac1.Bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;

import org.junit.Test;

public class AsymmetricEncryptionTest {

  @Test
  public void decryptsTextMadeWithTheGeneratedPublicKeyOnly() throws Exception {
    GenerateEncryptionKeys keys = new GenerateEncryptionKeys("RSA", 1024);
    keys.createKeys();
    Cipher cipher = Cipher.getInstance("RSA");
    cipher.init(Cipher.ENCRYPT_MODE, keys.getPublicKey());
    // decryptText takes the cipher text as Base64.
    String token = Base64.encodeBytes(cipher.doFinal("appuser_1700000000000_abc".getBytes(StandardCharsets.UTF_8)));

    AsymmetricEncryption ae = new AsymmetricEncryption();
    String privateKey = new String(keys.getPrivateKeyInBase64(), StandardCharsets.UTF_8);
    assertEquals("appuser_1700000000000_abc", ae.decryptText(token, ae.getPrivateKeyByStringKey(privateKey)));

    GenerateEncryptionKeys other = new GenerateEncryptionKeys("RSA", 1024);
    other.createKeys();
    // A wrong key gives null, not an exception.
    assertNull(ae.decryptText(token, other.getPrivateKey()));
  }
}
