/*
 * Wraps a KeyPairGenerator: the constructor picks the algorithm and key size, createKeys generates
 * a pair, and the getters, Base64 methods and writeToFile then work on that pair. createKeys must
 * run first, since until then both keys are null and the Base64 getters throw. main generates a
 * 2048-bit RSA pair and writes the Base64 form of each encoded key to the two paths given as
 * arguments.
 */
package pac1.Bean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;

public class GenerateEncryptionKeys 
{
  private KeyPairGenerator keyGen;
  private KeyPair pair;
  private PrivateKey privateKey;
  private PublicKey publicKey;


  /*
  * Constructor
  * @param algorithm  the algorithm
  * @param bits       the bit count
  */
  public GenerateEncryptionKeys (String algorithm, int bits) throws NoSuchAlgorithmException, NoSuchProviderException 
  {
    // getInstance throws NoSuchAlgorithmException for an unknown algorithm; initialize throws
    // InvalidParameterException for an unsupported size.
    keyGen = KeyPairGenerator.getInstance(algorithm);
    keyGen.initialize(bits);
  }

  
  /*
  * Create keys
  */
  public void createKeys() 
  {
    // Each call generates a new pair and replaces the keys from any earlier call.
    pair = this.keyGen.generateKeyPair();
    this.privateKey = pair.getPrivate();
    this.publicKey = pair.getPublic();
  }


  /*
  * Getters
  */

  public PrivateKey getPrivateKey() 
  {
    return this.privateKey;
  }

  public PublicKey getPublicKey() 
  {
    return this.publicKey;
  }

  
  /**
   * The encoded key bytes are passed to Base64.encodeBytesToBytes.
   */
  public byte[] getPrivateKeyInBase64() throws Exception
  {
    return Base64.encodeBytesToBytes(this.privateKey.getEncoded());
  }

  public byte[] getPublicKeyInBase64() throws Exception
  {
    return Base64.encodeBytesToBytes(this.publicKey.getEncoded());
  }

  
  /*
  * Write the bytes to a file
  */
  public void writeToFile(File f, byte[] key) throws IOException
  {
    // getParentFile() is null for a bare file name, which is written to the current directory. An
    // existing file is overwritten.
    if (f.getParentFile() != null)
      f.getParentFile().mkdirs();
    FileOutputStream fos = new FileOutputStream(f);
    fos.write(key);
    fos.flush();
    fos.close();
  }

  /**
   * args[0] is the public key path and args[1] the private key path; with fewer than two arguments
   * only a message is printed.
   */
  public static void main(String args[])
  {
    try
    {
      if(args.length < 2)
      {
        System.out.println("Please provide generated Public/Private keys Path.");
        return;
      }
      String publicKeyPath = args[0]; 
      String privateKeyPath = args[1];
      GenerateEncryptionKeys gke = new GenerateEncryptionKeys("RSA", 2048);

      gke.createKeys();

      // Each file holds the Base64 text of the key's encoded bytes.
      gke.writeToFile(new File(publicKeyPath), Base64.encodeBytesToBytes(gke.getPublicKey().getEncoded()));
      gke.writeToFile(new File(privateKeyPath), Base64.encodeBytesToBytes(gke.getPrivateKey().getEncoded()));
    }
    catch (NoSuchAlgorithmException e)
    {
      System.err.println(e.getMessage());
    }
    catch (NoSuchProviderException e)
    {
      System.err.println(e.getMessage());
    }    
    catch (IOException e)
    {
      System.err.println(e.getMessage());
    }
    
  }

}
