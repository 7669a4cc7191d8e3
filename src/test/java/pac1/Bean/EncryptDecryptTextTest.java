/*
 * Checks that a password stored through encryptPassword differs from its plain text, yet
 * decryptText on the same instance gives the plain text back.
 */
package pac1.Bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class EncryptDecryptTextTest {

  @Test
  public void storedPasswordReadsBack() throws Exception {
    EncryptDecryptText edt = new EncryptDecryptText();
    String stored = edt.encryptPassword("s3cret pass");
    assertNotEquals("s3cret pass", stored);
    assertEquals("s3cret pass", edt.decryptText(stored));
  }
}
