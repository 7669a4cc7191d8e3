/*
 * Encrypts text with a fixed AES key and passwords with a fixed TripleDES key, returns the
 * ciphertext as Base64 text, and converts whole files one line at a time. encrypt and decrypt
 * share one AES key that getAESKey builds on first use. The file methods call them once per line
 * and gather every result in memory before writing the output, so decryption expects a file
 * written by the encrypt variant. The password pair builds a fresh DESede key on every call and
 * does not touch the AES path. Strings become bytes in the platform default charset both ways, so
 * a round trip needs the same default.
 */
package pac1.Bean;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AESencrp {

	private static String algorithm = "AES";
	/**
	 * Raw AES key bytes; SecretKeySpec uses them as they are, so their length must be one AES
	 * accepts (16, 24 or 32 bytes) or Cipher.init fails.
	 */
	private static byte[] keyValue = "PLACEHOLDER_KEY_".getBytes();

	private static String passwordSecretKey = "PLACEHOLDER_3DES_KEY_24B";
	private static String passwordEnDeAlgo = "TripleDES";
	/**
	 * ECB mode with PKCS5 padding, named explicitly; with DESede's 8-byte block an 8-byte password
	 * pads to 16 bytes, which Base64 turns into 24 characters.
	 */
	private static String TRIPLE_DES_TRANSFORMATION = "DESede/ECB/PKCS5Padding";

	/**
	 * Cached key shared by every AES call; getAESKey builds it on first use.
	 */
	private static Key AES_KEY = null;

	public static String encrypt(String valueToEnc) throws Exception {
			Key key = getAESKey();
			// The bare "AES" name leaves mode and padding to the provider's default, so encrypt
			// and decrypt must run under the same provider settings.
			Cipher c = Cipher.getInstance(algorithm);
			c.init(Cipher.ENCRYPT_MODE, key);
			byte[] encValue = c.doFinal(valueToEnc.getBytes());
			String encryptedValue = Base64.encodeBytes(encValue);
			return encryptedValue;
	}

	public static String decrypt(String encryptedValue) throws Exception {
		Key key = getAESKey();
		Cipher c = Cipher.getInstance(algorithm);
		c.init(Cipher.DECRYPT_MODE, key);
		byte[] decordedValue = Base64.decode(encryptedValue);
		byte[] decValue = c.doFinal(decordedValue);
		return new String(decValue);
	}

	/**
	 * Not synchronized: if two threads both see null, each builds an equal spec from the same
	 * bytes and one simply replaces the other.
	 */
	private static Key getAESKey() throws Exception {
		if (AES_KEY == null)
			AES_KEY = new SecretKeySpec(keyValue, algorithm);
		return AES_KEY;
	}

	/**
	 * Class-level lock, so this and the decrypt variant never run at the same time. It appends to
	 * errMsg only when the source is missing; any other failure prints the stack trace and returns
	 * false with errMsg unchanged.
	 */
	public synchronized static boolean encryptFileUsingAESAlgorithm(String fileName, String encFileName, StringBuffer errMsg) { 
		try { 
			File fileNameAES = new File(fileName); 
			if(!fileNameAES.exists()) {
				errMsg.append("Given Source file doesn't exists.");
				return false;
			}
			
			long startTime = System.currentTimeMillis();
			// Holds every encrypted line, so the output is opened only after the whole source has
			// been read and encrypted.
			Vector encrptResData = new Vector();
			FileReader file = new FileReader(fileName);
		    String line;
		    BufferedReader bufferedReader = new BufferedReader(file);
		    try {
		    while((line = bufferedReader.readLine()) != null) {
		    		// Each line is encrypted on its own, without its line terminator, so line
		    		// boundaries survive as separate ciphertexts.
		    		encrptResData.add(encrypt(line));
		    }
		    } finally {
		    bufferedReader.close();
		    }
		    
		    File fileOut = new File(encFileName);
		    fileOut.setWritable(true);
		    fileOut.setReadable(true);
		    if(!fileOut.exists())
		    	fileOut.createNewFile();
		    
		    // FileWriter truncates an existing target, so an empty source yields an empty output
		    // file.
		    FileWriter freader = new FileWriter(fileOut);
		    BufferedWriter out = new BufferedWriter(freader);
		    for(int i = 0; i < encrptResData.size(); i++) {
		    	String encLine = (String)encrptResData.get(i);
		    	// Add new line after every line written, So, that every line can be decrypted later.
		    	out.write(encLine + "\n");
		    }
		    out.close();
	    
		    System.out.println("Total Time taken to encrypFile = " + (System.currentTimeMillis() - startTime));
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	    return true;
	}
	
	/**
	 * Reverse of the encrypt variant under the same lock: fileName is the encrypted input and
	 * encFileName the plain output. Unlike the encrypt variant, failures other than a missing
	 * source are appended to errMsg.
	 */
	public synchronized static boolean decryptFileUsingAESAlgorithm(String fileName, String encFileName, StringBuffer errMsg) { 
		try { 
			File fileNameAES = new File(fileName); 
			if(!fileNameAES.exists()) {
				errMsg.append("Given Source file doesn't exists.");
				return false;
			}

			long startTime = System.currentTimeMillis();
			Vector decrptResData = new Vector();
			FileReader file = new FileReader(fileName);
		    String line;
		    BufferedReader bufferedReader = new BufferedReader(file);
		    try {
		    while((line = bufferedReader.readLine()) != null) {
		    	System.out.println(line);
		    		// A line that cannot be decoded or decrypted throws and ends the whole run;
		    		// writing starts only after this loop, so the output file is then neither
		    		// created nor truncated.
		    		decrptResData.add(decrypt(line));
		    }
		    } finally {
		    bufferedReader.close();
		    }
		    		    
		    File fileOut = new File(encFileName);
		    fileOut.setWritable(true);
		    fileOut.setReadable(true);
		    if(!fileOut.exists())
		    	fileOut.createNewFile();
		    
		    FileWriter freader = new FileWriter(fileOut);
		    BufferedWriter out = new BufferedWriter(freader);
		    for(int i = 0; i < decrptResData.size(); i++) {
		    	String decLine = (String)decrptResData.get(i);
		    	out.write(decLine + "\n");
		    }
		    out.close();
		    	    
		    System.out.println("Total Time taken to encrypFile = " + (System.currentTimeMillis() - startTime));
		} catch (Exception e) {
			e.printStackTrace();
			errMsg.append(e);
			return false;
		}
	    return true;
	}
	
	/**
	 * Builds a new DESede key spec and cipher on each call, so calls share no state; the key bytes
	 * must have a length DESede accepts.
	 */
	public static String encryptPassword(String password) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
		SecretKeySpec key = new SecretKeySpec(passwordSecretKey.getBytes(), passwordEnDeAlgo);
		Cipher ecipher = Cipher.getInstance(TRIPLE_DES_TRANSFORMATION);
		ecipher.init(Cipher.ENCRYPT_MODE, key);

		byte[] encryptString = ecipher.doFinal(password.getBytes());
		String encryptPassword = Base64.encodeBytes(encryptString);
		return encryptPassword;
	}

	public static String decryptPassword(String password) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException, IOException {
		SecretKeySpec key = new SecretKeySpec(passwordSecretKey.getBytes(), passwordEnDeAlgo);
		Cipher decipher = Cipher.getInstance(TRIPLE_DES_TRANSFORMATION);
		decipher.init(Cipher.DECRYPT_MODE, key);

		// Base64-decodes the byte form of the input and then decrypts it; text that
		// encryptPassword did not produce normally fails the padding or block-size checks.
		String decryptPassword = new String(decipher.doFinal(Base64.decode(password.getBytes())));
		return decryptPassword;
	}
	
	/**
	 * Passes the user name and password as "-u" and "-P" arguments to the command run by
	 * CmdExec.getResultByCommand and prints the Vector it returns; failures are printed, not
	 * thrown.
	 */
	public static void testUserNameAndPWDWithShell(String testUser, String testPwd) {
		try {
			String filePath = "nsu_authenticate_user";
			List<String> kw = Arrays.asList("-u", testUser, "-P", testPwd);
			CmdExec ce = new CmdExec();
			Vector vect = ce.getResultByCommand(filePath, kw, 0, "netstorm","root");
			
			System.out.println("testUserNameAndPWDWithShell: " + vect);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Error in execution command");
		}
	}
	
	/**
	 * Manual check: encrypts a sample password, prints the values, runs the shell test, then
	 * decrypts both the stored value and the input value.
	 */
	public static void main(String[] args) throws Exception {

		String userName = "";
		String encryptedPassword = "";
		String password = "changeme";
		String inputPassword = "";
		encryptedPassword = AESencrp.encryptPassword(password);
		System.out.println("UserName: " + userName);
		System.out.println("Password: " + password);
		System.out.println("encryptedPassword: " + encryptedPassword);
		System.out.println("InputPassword: " + inputPassword);
		testUserNameAndPWDWithShell(userName, inputPassword);
		System.out.println("DecryptedPWD: " + AESencrp.decryptPassword(encryptedPassword));
		System.out.println("InputDecryptedPWD: " + AESencrp.decryptPassword(inputPassword));
	}
}
