package pac1.Bean;

/** Passwords kept in settings files: the product's password cipher of AESencrp. */
public class EncryptDecryptText
{
  public String encryptPassword(String text) throws Exception
  {
    return AESencrp.encryptPassword(text);
  }

  public String decryptText(String text) throws Exception
  {
    return AESencrp.decryptPassword(text);
  }
}
