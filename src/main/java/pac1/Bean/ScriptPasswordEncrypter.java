package pac1.Bean;

import org.apache.commons.codec.binary.Base64;

/**
 * This class is used to encrypt password strings
 **/
public class ScriptPasswordEncrypter 
{
	// Class Name..
	private final String className = "ScriptPasswordEncryptor";
	
	private String PW_KEY = "PW_KEY_PLACEHOLDER";
	
	// Key length
	private int PW_KEY_LEN = PW_KEY.length();
	
	// Maximum password length
	private int MAX_PASS_LEN = 1024;

	/**
	 * this method is used to encrypt the given string
	 * @param strPasswd password characters to encrypt
	 * @return encrypted characters
	 */
	public static char[] encryptString (char[] strPasswd)
	{	
		Log.debugLog("ScriptPasswordEncrypter", "encryptString", "", "", "Input string for request received");

	    ScriptPasswordEncrypter objEncryptor = new ScriptPasswordEncrypter();
	    
	    char encPassStr[] = new char[objEncryptor.MAX_PASS_LEN+1];
	    		
		String strB64Str = "";
		char hashStr[];
		try
		{
			// Hash method
		    hashStr = new char[strPasswd.length];
		    char pwKeyChar[] = objEncryptor.PW_KEY.toCharArray();
		    
		    for (int i=0; i<strPasswd.length && i<objEncryptor.MAX_PASS_LEN; i++)
		    {
		    	hashStr[i] = (char)(strPasswd[i] ^ pwKeyChar[i%objEncryptor.PW_KEY_LEN]);

		    	if (hashStr[i] == '\0')
		    	{
		    		hashStr[i] = strPasswd[i];
		    	}
		    }
		    
		    Log.debugLog("ScriptPasswordEncrypter", "encryptString", "", "", "String after hashing created");
		    
	    	//encrypt the password.....
			strB64Str = Base64.encodeBase64String (new String(hashStr).getBytes());

			encPassStr = strB64Str.toCharArray();
		}
		catch (Exception exp)
		{
			Log.stackTraceLog("ScriptPasswordEncrypter", "encryptString", "", "", "Exception = ", exp);
		}
		Log.debugLog("ScriptPasswordEncrypter", "encryptString", "", "", "The encrypted string created");
		
		return encPassStr;
	}	
}
