/*
 * Converts passwords to and from Base64 text of TripleDES ciphertext (ECB, PKCS5 padding) under a
 * fixed class-level key. decryptPassword hands back its input unchanged on any failure.
 * encryptPassword returns null on failure. main only prints a line.
 */
package pac1.Bean;

import javax.crypto.spec.SecretKeySpec;

public class EncryptDecryptPass{

	private static String passwordSecretKey = "PLACEHOLDER_SECRET_KEY_0";
	private static String passwordEnDeAlgo = "TripleDES";
	private static String TRIPLE_DES_TRANSFORMATION = "DESede/ECB/PKCS5Padding";
	
	public static void main(String args[]){

		System.out.println("inside a main.. | encrypt decrypt password");
	}

	public static String decryptPassword(String password){
	
		try{
			
			// Key and text bytes use the platform default charset, so both sides of a round trip
			// must share it.
			SecretKeySpec key = new SecretKeySpec(passwordSecretKey.getBytes(), passwordEnDeAlgo);
			javax.crypto.Cipher c = javax.crypto.Cipher.getInstance(TRIPLE_DES_TRANSFORMATION);
			c.init(javax.crypto.Cipher.DECRYPT_MODE, key);
			
			byte encrypted[] = net.iharder.Base64.decode(password.getBytes());
			// Input that is not this key's ciphertext usually fails Base64 decoding or the padding
			// check and goes to the catch.
			byte decrypted[] = c.doFinal(encrypted);

			return new String(decrypted);

		}catch(Exception e){
		
			// not an encrypted value, treat it as clear text
			return password;
		}
	}

	public static String encryptPassword(String password){

		try{

			SecretKeySpec key = new SecretKeySpec(passwordSecretKey.getBytes(), passwordEnDeAlgo);
			javax.crypto.Cipher c = javax.crypto.Cipher.getInstance(TRIPLE_DES_TRANSFORMATION);
			c.init(javax.crypto.Cipher.ENCRYPT_MODE, key);


			byte [] encrypted = c.doFinal(password.getBytes());		
			String encryptedPassword = net.iharder.Base64.encodeBytes(encrypted);

			return encryptedPassword;

		}catch(Exception e){

			// Callers must handle null.
			return null;
		}
	}
}
