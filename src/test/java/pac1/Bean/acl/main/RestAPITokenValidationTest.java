/*
 * Generates an RSA key pair into the work path with GenerateEncryptionKeys and builds tokens the
 * same way a client would: encrypt a text with the public key, Base64-encode it, then URL-encode
 * it. validateInputs must return null for a text whose trailing millisecond time is still ahead.
 * It must return the expiration message when that time has passed, and the invalid message when
 * the text lacks three parts or the string was not encrypted with the key.
 */
package pac1.Bean.acl.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import org.junit.Test;

import pac1.Bean.Base64;
import pac1.Bean.Config;
import pac1.Bean.GenerateEncryptionKeys;

public class RestAPITokenValidationTest {

  private static String token(byte[] publicKey, String text) throws Exception {
    // "RSA" alone leaves the mode and padding to the provider's default, which the decrypting side
    // has to match.
    Cipher cipher = Cipher.getInstance("RSA");
    cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(new String(publicKey)))));
    return URLEncoder.encode(Base64.encodeBytes(cipher.doFinal(text.getBytes("UTF-8"))), "UTF-8");
  }

  @Test
  public void acceptsALiveTokenOfTheGeneratedKeysOnly() throws Exception {
    String keys = Config.getWorkPath() + "/webapps/sys/config/.EncryptionKeyPair";
    // Deleting token.json first keeps a file from an earlier run out of the check.
    new File(Config.getWorkPath() + "/webapps/sys/configdb/token.json").delete();
    GenerateEncryptionKeys.main(new String[] {keys + "/.publicKey", keys + "/.privateKey"});
    byte[] publicKey = Files.readAllBytes(new File(keys + "/.publicKey").toPath());
    long now = System.currentTimeMillis();

    // The text is name, password and expiry time joined by underscores; now + 60000 expires one
    // minute ahead.
    assertNull(RestAPITokenValidation.validateInputs(token(publicKey, "alice_pw_" + (now + 60000)), true));
    assertEquals(RestAPITokenValidation.getErrorMessageForToken(RestAPITokenValidation.TOKEN_EXPIRATION),
        RestAPITokenValidation.validateInputs(token(publicKey, "alice_pw_" + (now - 1)), true));
    // With only two underscore-separated parts the text is rejected as invalid rather than as
    // expired.
    assertEquals(RestAPITokenValidation.getErrorMessageForToken(RestAPITokenValidation.TOKEN_IS_INVALID),
        RestAPITokenValidation.validateInputs(token(publicKey, "alice_" + now), true));
    assertEquals(RestAPITokenValidation.getErrorMessageForToken(RestAPITokenValidation.TOKEN_IS_INVALID),
        RestAPITokenValidation.validateInputs("bm90IGEgdG9rZW4=", true));
  }
}
