/*
 * Checks the encrypted tokens that guard REST calls, and reads the user name out of them. A token
 * is found in the request header, then in a JSON body, then in a query parameter. It is decrypted
 * with an RSA private key, and the plain text is split on underscores into three parts: the first
 * is the user name and the third is an expiry time in epoch milliseconds. The key pair is read
 * from the first document of a "token" repository collection. If that collection is empty, the key
 * pair is taken from or created under the work path on disk and stored in the collection. Methods
 * return status codes or null rather than throwing, and log any exception they catch.
 */
package pac1.Bean.acl.main;

import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;

import org.apache.commons.io.FileUtils;
import org.glassfish.jersey.message.internal.ReaderWriter;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;
import org.json.simple.parser.JSONParser;

import pac1.Bean.AsymmetricEncryption;
import pac1.Bean.Config;
import pac1.Bean.GenerateEncryptionKeys;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.acl.dto.PublicPrivateEncryptionKey;

/**
 * Holds only static methods and constants, with no instance state, so every call re-reads the key
 * pair from the repository.
 */
public class RestAPITokenValidation {
  /**
   * Used only as the class tag in log calls.
   */
  private static String className = "RestAPITokenValidation";

  /**
   * Status codes returned by the decrypt methods; 0 means the token is valid, and
   * getErrorMessageForToken turns each code into text for the caller.
   */
  public static final int ENCRYPTION_KEY_NOT_PRESENT = 7001;
  public static final int ERROR_IN_TOKEN_VALIDATION = 7002;
  public static final int TOKEN_IS_INVALID = 7003;
  public static final int TOKEN_EXPIRATION = 7004;
  public static final int TOKEN_NOT_PRESENT = 7005;
  public static final int TOKEN_PASSWORD_INVALID = 7006;
  public static final int TOKEN_USERNAME_INVALID = 7007;

  /**
   * Selects which half of the stored key pair getPublicMetaKeyFromMongoDB returns.
   */
  public static final int PUBLIC_KEY = 1;
  public static final int PRIVATE_KEY = 2;

  /* Validates the cavToken when SecureExtRestCalls is 1 and returns the error message,
   * or null when the token is valid or validation is disabled.
   */
  public static String validateInputs(String cavToken, boolean isEncodeRequired) {
    // A NumberFormatException from a non-numeric setting, or a null token failing at trim, lands
    // in the catch below and yields the generic error text.
    try {
      if (ModuleDebugLevel.commonLogs > 1) {
        Log.debugLogAlways(className, "decryptgeneratedToken", "", "", "SecureExtRestCalls: "
            + Config.getValue("SecureExtRestCalls"));
      }
      int secureExtRestCalls = 0;
      // A missing or empty setting leaves the flag at 0, so validation stays off unless the value
      // is exactly 1.
      if (Config.getValue("SecureExtRestCalls") != null && !Config.getValue("SecureExtRestCalls").equals("")) {
        secureExtRestCalls = Integer.parseInt(Config.getValue("SecureExtRestCalls"));
      }
      if (secureExtRestCalls != 1) // token validation is disabled
        return null;

      // Trimming strips stray whitespace, for example from a console line, that would otherwise
      // break decoding and decryption.
      cavToken = cavToken.trim();
      String returnString = null;
      // Any nonzero code is turned into a message, so a null return from this point means the
      // token passed both the format check and the expiry check.
      int value = RestAPITokenValidation.decryptgeneratedToken(cavToken, isEncodeRequired);
      if (value != 0)
        returnString = RestAPITokenValidation.getErrorMessageForToken(value);
      return returnString;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "decryptgeneratedToken", "", "", "Exception occurs while decrypt generated Token",
          ex);
      return "Error occur while validate token.";
    }
  }

  /**
   * Returns the same codes as the one-argument overload. A decoding failure maps to
   * ERROR_IN_TOKEN_VALIDATION.
   */
  public static int decryptgeneratedToken(String cavToken, boolean isEncodeRequired) {
    try {
      int value;
      if (isEncodeRequired) {
        // URL decoding turns '+' into a space and resolves percent escapes, so it is done only
        // when the caller says the token arrived URL-encoded.
        String cavTokenToDecrypt = URLDecoder.decode(cavToken, StandardCharsets.UTF_8.toString());
        value = decryptgeneratedToken(cavTokenToDecrypt);
      } else
        value = decryptgeneratedToken(cavToken);
      return value;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "decryptgeneratedToken", "", "", "Exception occurs while decrypt generated Token",
          ex);
      return ERROR_IN_TOKEN_VALIDATION;
    }
  }

  /**
   * Unlike getCavTokenUserFromEncryptedToken, this also checks expiry and returns null for an
   * expired token. It always URL-decodes its input first.
   */
  public static String getUserNameFromCavToken(String cavToken) {
    String userName = null;
    try {
      // A decoding failure is only logged, and the undecoded token is still tried below.
      if (cavToken != null)
        cavToken = URLDecoder.decode(cavToken, StandardCharsets.UTF_8.toString());
    } catch (UnsupportedEncodingException e) {
      Log.stackTraceLog(className, "getUserNameFromCavToken", "", "", "Exception occurs while decrypt Token", e);
    }

    try {
      if (cavToken == null)
        return userName;

      // If no key can be loaded, privateKey is null; whatever the decryption helpers then throw is
      // caught below and gives null.
      String privateKey = getPublicMetaKeyFromMongoDB(PRIVATE_KEY);
      AsymmetricEncryption dc = new AsymmetricEncryption();
      String decryptedToken = dc.decryptText(cavToken, dc.getPrivateKeyByStringKey(privateKey));
      if (decryptedToken == null)
        return userName;

      // A user name that itself contains '_' gives more than three parts, so that token is
      // rejected here.
      String[] data = decryptedToken.split("_");
      if (data.length != 3) {
        return null;
      }

      // Example: plain text "u_p_5000" with the clock at 4000 gives "u"; with the clock at 5000 or
      // later it gives null.
      long currenttime = System.currentTimeMillis();
      long totalexpirationtime = Long.parseLong(data[2]);

      if (ModuleDebugLevel.commonLogs > 1) {
        Log.debugLogAlways(className, "getUserNameFromCavToken", "", "",
            " currenttime : " + currenttime + " totalexpirationtime : " + totalexpirationtime);
      }
      // The comparison is strict, so a token whose expiry equals the current millisecond is
      // already treated as expired.
      if (totalexpirationtime > currenttime)
        userName = data[0];

      return userName;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getUserNameFromCavToken", "", "",
          "Exception occurs while getting user name from cav token", ex);
    }
    return null;
  }

  /**
   * Returns 0 for a valid token and one of the 700x codes otherwise. A non-numeric third part
   * makes parseLong throw, which maps to ERROR_IN_TOKEN_VALIDATION.
   */
  public static int decryptgeneratedToken(String cavToken) {
    int returnValue = 0;
    try {
      if (cavToken == null)
        return TOKEN_NOT_PRESENT;

      // The private key is fetched on every call, so a key pair rotated in the repository takes
      // effect with no restart.
      String privateKey = getPublicMetaKeyFromMongoDB(PRIVATE_KEY);
      AsymmetricEncryption dc = new AsymmetricEncryption();
      String decryptedToken = dc.decryptText(cavToken, dc.getPrivateKeyByStringKey(privateKey));
      if (decryptedToken != null) {
        if (ModuleDebugLevel.commonLogs > 1) {
          Log.debugLogAlways(className, "decryptgeneratedToken", "", "", " token decrypted");
        }
        // The token must decrypt to exactly three underscore-separated parts; any other count is
        // TOKEN_IS_INVALID.
        String[] data = decryptedToken.split("_");

        if (data.length != 3) {
          return TOKEN_IS_INVALID;
        }

        long currenttime = System.currentTimeMillis();
        long totalexpirationtime = Long.parseLong(data[2]);
        if (ModuleDebugLevel.commonLogs > 1) {
          Log.debugLogAlways(className, "decryptgeneratedToken", "", "",
              " currenttime : " + currenttime + " totalexpirationtime : " + totalexpirationtime);
        }

        // Example: an expiry of 5000 with the clock at 5000 gives TOKEN_EXPIRATION, while a clock
        // at 4999 leaves the result at 0.
        if (totalexpirationtime <= currenttime)
          returnValue = TOKEN_EXPIRATION;
      } else {
        return TOKEN_IS_INVALID;
      }
    } catch (Exception ex) {
      Log.stackTraceLog(className, "decryptgeneratedToken", "", "", "Exception occurs while decrypt generated Token",
          ex);
      return ERROR_IN_TOKEN_VALIDATION;
    }
    return returnValue;
  }

  /**
   * Maps a status code to the text sent back to REST callers.
   */
  public static String getErrorMessageForToken(int value) {
    String errMessage = null;
    switch (value) {
      case ENCRYPTION_KEY_NOT_PRESENT:
        errMessage = "Decryption Key is not present";
        break;
      case ERROR_IN_TOKEN_VALIDATION:
        errMessage = "Error occur while validate token.";
        break;
      case TOKEN_IS_INVALID:
        errMessage = "Token is invalid . Please provide valid token to perform operation";
        break;
      case TOKEN_EXPIRATION:
        errMessage = "Token has been expired Please generate new token to perform further operations";
        break;
      case TOKEN_NOT_PRESENT:
        errMessage = "Please provide authentication token to verify this rest call.";
        break;
      case TOKEN_PASSWORD_INVALID:
        errMessage = "The authentication token could not verify the password. This may be due to user has changed the password ";
        break;

      case TOKEN_USERNAME_INVALID:
        errMessage =
            "This authentication token could not verify the bearer. This may be due to  user does not exist ";
        break;
      // Any other code, including 0, falls here, so callers pass only nonzero codes.
      default:
        errMessage = "Token is invalid";
    }
    return errMessage;
  }

  /**
   * Returns the requested key as a string, or null when no key pair can be found or built, or when
   * key is neither PUBLIC_KEY nor PRIVATE_KEY.
   */
  public static String getPublicMetaKeyFromMongoDB(int key) {
    try {
      // With only a collection name and null filters, this fetches every document in the
      // collection; only the first one is used below.
      JSONArray array = DBManagerFactory.getDBManagerInstance().getRepository()
              .find("token", null, null, null, false, null);
      if (ModuleDebugLevel.commonLogs > 1) {
        Log.debugLogAlways(className, "getPublicMetaKeyFromMongoDB", "", "", " prevDocument count : " + (array == null ? 0 : array.size()));
      }
      // On first use the collection is empty, so the key pair from disk, or a newly created one,
      // is stored as JSON and then queried back again.
      if (array == null || array.size() == 0) {
        PublicPrivateEncryptionKey pPK = getNewDocumentofPublicPrivateKeyFromFileSystem();
        if (pPK != null) {
          if (ModuleDebugLevel.commonLogs > 1) {
            Log.debugLogAlways(className, "getPublicMetaKeyFromMongoDB", "", "", " token document is : " + pPK);
          }
          DBManagerFactory.getDBManagerInstance().getRepository().insert("token",convertTOJSON(pPK),null);
          // The query is repeated so the data below always comes from the stored document, not
          // from the in-memory object.
          array = DBManagerFactory.getDBManagerInstance().getRepository().find("token", null, null, null, false, null);
        } else {
          if (ModuleDebugLevel.commonLogs > 1) {
            Log.debugLogAlways(className, "getPublicMetaKeyFromMongoDB", "", "", " token document is not present in mongodb or not " +
                "file system as path : $NSWDIR//webapps/sys/config/.EncryptionKeyPair");
          }
        }
      }

      if (array == null || array.size() <= 0) {
        return null;
      }

      // Returns null if the first document lacks either key field, which leads to the null return
      // below.
      PublicPrivateEncryptionKey publicPrivateEncryptionKeyObj = getPublicPrivateEncryptionKeyFromObject(array);
      if (ModuleDebugLevel.commonLogs > 1) {
        Log.debugLogAlways(className, "getPublicMetaKeyFromMongoDB", "", "", " after fetching data from db prevDocument: " + publicPrivateEncryptionKeyObj);
      }
      if (publicPrivateEncryptionKeyObj == null) {
        if (ModuleDebugLevel.commonLogs > 1) {
          Log.debugLogAlways(className, "getPublicMetaKeyFromMongoDB", "", "",
              "Unable to get Public Private EncryptionKey from mongo database. may be token collection is not present in config_db database");
        }
        return null;
      }

      // Any other selector value falls through to the final return null.
      if (key == PUBLIC_KEY)
        return publicPrivateEncryptionKeyObj.getPublicKey();
      else if (key == PRIVATE_KEY)
        return publicPrivateEncryptionKeyObj.getPrivateKey();

    } catch (Exception ex) {
      Log.stackTraceLog(className, "getPublicMetaKeyFromMongoDB", "", "",
          "Error in getting Public Private EncryptionKey from mongo database", ex);

      // if the data cannot be read from mongo db, fall back to the file system
      PublicPrivateEncryptionKey pPK = getNewDocumentofPublicPrivateKeyFromFileSystem();
      // This fallback reads the key files from disk, and may create new ones there, without
      // writing anything back to the repository.
      if (pPK != null) {
        if (key == PUBLIC_KEY)
          return pPK.getPublicKey();
        else if (key == PRIVATE_KEY)
          return pPK.getPrivateKey();
      } else {
        if (ModuleDebugLevel.commonLogs > 1) {
          Log.debugLogAlways(className, "after exception getPublicMetaKeyFromMongoDB", "", "",
              "Unable to get Public Private EncryptionKey from file system. may be deleted.");
        }
      }
    }
    return null;
  }

  /**
   * Gson serialises the object's fields; on failure the result is an empty string, not null.
   */
  public static String convertTOJSON(Object object) {
    String jsonString = null;
    try {
	  Gson gson = new GsonBuilder().disableHtmlEscaping().create();
      jsonString = gson.toJson(object);
    } catch (Exception ex) {
      Log.stackTraceLog(className, "convertTOJSON", "", "", "Error:", ex);
      return "";
    }
    return jsonString;
  }

  /**
   * Returns the on-disk key pair if both files exist, or else a new pair written to that
   * directory, or null on any error.
   */
  private static PublicPrivateEncryptionKey getNewDocumentofPublicPrivateKeyFromFileSystem() {
    PublicPrivateEncryptionKey encrptionKey = null;
    try {
      String keyPairPath = Config.getWorkPath() + "/webapps/sys/config/.EncryptionKeyPair";
      File keyPair = new File(keyPairPath);
      // A directory that exists but lacks one of the two files is rebuilt, so the public and
      // private halves always come from one generation.
      if (keyPair.exists()) {
        File publicKey = new File(keyPairPath + "/.publicKey");
        File privateKey = new File(keyPairPath + "/.privateKey");
        // FileUtils.readFileToString with no charset argument reads using the platform default
        // charset.
        if (publicKey.exists() && privateKey.exists()) {
          if (ModuleDebugLevel.commonLogs > 1) {
            Log.debugLogAlways(className, "getNewDocumentofPublicPrivateKeyFromFileSystem", "", "",
                "Encryption keys already available. in file system so reading Public Key and private.");
          }
          encrptionKey = new PublicPrivateEncryptionKey();
          String pk = FileUtils.readFileToString(publicKey);
          encrptionKey.setPublicKey(pk);
          pk = FileUtils.readFileToString(privateKey);
          encrptionKey.setPrivateKey(pk);
        } else {
          // true marks that the directory exists and must be cleared, and passes along the file
          // paths already built.
          encrptionKey = getNewDocumentofPublicPrivateKey(keyPair, true, publicKey, privateKey);
        }
      } else {
        // No directory exists yet, so the callee builds the two file paths itself.
        encrptionKey = getNewDocumentofPublicPrivateKey(keyPair, false, null, null);
      }
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getNewDocumentofPublicPrivateKeyFromFileSystem", "", "",
          "Error in getting Public Private EncryptionKey from file system", ex);
      encrptionKey = null;
    }
    return encrptionKey;
  }

  /**
   * Creates a 2048-bit RSA pair, writes each base64 half to its file, and returns them as strings,
   * or null if any step throws.
   */
  private static PublicPrivateEncryptionKey getNewDocumentofPublicPrivateKey(File keyPair, boolean delteFile,
      File publicKey, File privateKey) {
    GenerateEncryptionKeys gk;
    PublicPrivateEncryptionKey encrptionKey = null;
    try {
      encrptionKey = new PublicPrivateEncryptionKey();

      gk = new GenerateEncryptionKeys("RSA", 2048);
      gk.createKeys();
      byte[] publicKeyArr = gk.getPublicKeyInBase64();
      byte[] privateKeyArr = gk.getPrivateKeyInBase64();
      // delete is tried only when the directory already exists; mkdirs below then makes sure it
      // exists before the writes.
      if (delteFile)
        keyPair.delete();
      else {
        String keyPairPath = Config.getWorkPath() + "/webapps/sys/config/.EncryptionKeyPair";
        publicKey = new File(keyPairPath + "/.publicKey");
        privateKey = new File(keyPairPath + "/.privateKey");
      }
      // This must come before the writes, because the key files live inside this directory.
      keyPair.mkdirs();
      gk.writeToFile(publicKey, publicKeyArr);
      gk.writeToFile(privateKey, privateKeyArr);

      // The base64 bytes are ASCII, so decoding them as UTF-8 gives the same text that was written
      // to disk.
      encrptionKey.setPublicKey(new String(publicKeyArr, StandardCharsets.UTF_8));
      encrptionKey.setPrivateKey(new String(privateKeyArr, StandardCharsets.UTF_8));

    } catch (Exception ex) {
      Log.stackTraceLog(className, "decryptgeneratedToken", "", "", "Error in getting new document of Public Private:",
          ex);
      encrptionKey = null;
    }
    return encrptionKey;
  }

  /**
   * Reads the publicKey and privateKey fields of the first array element. A missing field throws
   * on toString and gives null.
   */
  private static PublicPrivateEncryptionKey getPublicPrivateEncryptionKeyFromObject(JSONArray array) {
    PublicPrivateEncryptionKey encrptionKey = null;
    try {
      JSONParser parser = new JSONParser();
      // The element is reparsed from its JSON text, so this works whatever object type the
      // repository returns in the array.
      JSONObject jsonObject = (JSONObject) parser.parse(array.get(0).toString());
      
      encrptionKey = new PublicPrivateEncryptionKey();
      encrptionKey.setPublicKey(jsonObject.get("publicKey").toString());
      encrptionKey.setPrivateKey(jsonObject.get("privateKey").toString());
    } catch (Exception ex) {
      Log.stackTraceLog(className, "decryptgeneratedToken", "", "",
          "Error in JSON parsing of  Public Private EncryptionKey Object of token collection", ex);
      encrptionKey = null;
    }
    return encrptionKey;
  }
  /**
   * 
   * @param cavToken
   * @param isEncodeRequired
   * @return username
   */
  public static String getCavTokenUser(String cavToken, boolean isEncodeRequired) {
    // Returns the user name in the token without checking expiry, or null if decoding or
    // decryption fails.
    String username = null;
    try {
      String cavTokenToDecrypt = null;
      if (isEncodeRequired) {
        cavTokenToDecrypt = URLDecoder.decode(cavToken, StandardCharsets.UTF_8.toString());
      } else
        cavTokenToDecrypt = cavToken;

      username = getCavTokenUserFromEncryptedToken(cavTokenToDecrypt);
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getCavTokenUser", "", "", "Exception occurs while decrypt generated Token",
          ex);
      return username;
    }
    return username;
  }

  /**
   * Needs the same three-part format as the validation path, but returns the first part whatever
   * the expiry.
   */
  public static String getCavTokenUserFromEncryptedToken(String cavToken) {
    try {
      if (cavToken == null)
        return null;
      String privateKey = getPublicMetaKeyFromMongoDB(PRIVATE_KEY);
      AsymmetricEncryption dc = new AsymmetricEncryption();
      String decryptedToken = dc.decryptText(cavToken, dc.getPrivateKeyByStringKey(privateKey));
      if (decryptedToken != null) {
        if (ModuleDebugLevel.commonLogs > 1) {
          Log.debugLogAlways(className, "getCavTokenUserFromEncryptedToken", "", "", " token decrypted");
        }
        // A name containing '_' breaks the count of three, so such a token yields null.
        String[] data = decryptedToken.split("_");
        if (data.length != 3) {
          return null;
        } else {
          return data[0];
        }
      } else {
        return null;
      }
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getCavTokenUserFromEncryptedToken", "", "",
          "Exception occurs while decrypt generated Token", ex);
    }
    return null;
  }

  /**
   * Returns the first non-empty token, checking the header, then the JSON body, then the query
   * string. The result may be null.
   */
  public static String extractCavToken(HttpServletRequest request,ContainerRequestContext requestContext,
                                       MultivaluedMap<String, String> queryParams) {
    String cavToken = null;

    //get token from req header
    cavToken = request.getHeader("cavToken");

    // Reading the body uses getEntityBody, which puts the stream back, so resource methods can
    // still read the body afterwards.
    if(cavToken == null || cavToken.isEmpty()){
      //get token from req body
      cavToken = getTokenFromRequestBody(requestContext);
    }

    if(cavToken == null || cavToken.isEmpty()){
      //get token from query param
      cavToken = getTokenFromQueryParam(queryParams);
    }

    return cavToken;

  }

  /**
   * Returns false only when the token is found in neither the header nor the body but is in the
   * query string. A token in the header, in the body, or nowhere gives true.
   */
  public static boolean isCavTokenFromBody(HttpServletRequest request,ContainerRequestContext requestContext,
                                           MultivaluedMap<String, String> queryParams) {
  String cavToken = null;

  //get token from req header
    cavToken = request.getHeader("cavToken");
    if(cavToken!= null && !cavToken.isEmpty()){
      return true;
    }

  //get token from req body
    cavToken = getTokenFromRequestBody(requestContext);

    if(cavToken != null && !cavToken.isEmpty()){
      return true;
    }

    //get token from query param
    cavToken = getTokenFromQueryParam(queryParams);

    // A token found only in the query string is the single case that gives false.
    if(cavToken!= null && !cavToken.isEmpty()){
      return false;
    }

    // Reached when no source holds a token, and it also gives true.
    return true;

  }

  /**
   * Uses only the first value of a repeated parameter. An empty list makes get(0) throw, which is
   * caught and gives null.
   */
  private static String getTokenFromQueryParam(MultivaluedMap<String, String> queryParams) {
    String cavToken = null;
    try {
      List<String> cavTokenList = queryParams.get("cavToken");
      // Only the first value is checked for emptiness, so a later non-empty value is ignored.
      if(cavTokenList != null && !cavTokenList.get(0).isEmpty()){
        return cavTokenList.get(0);
      }

    }catch (Exception e){
      Log.stackTraceLog(className, "getTokenFromQueryParam","","","Exception - ",e);
    }

    return cavToken;
  }

  /**
   * Returns the string "cavToken" field of a JSON body, or null for any other media type,
   * unparsable JSON, or a missing or empty field.
   */
  private static String getTokenFromRequestBody(ContainerRequestContext requestContext) {
    try {
      // a token comes in a JSON body; reading an upload's body here would leave none for the servlet request
      if(requestContext.getMediaType() == null || !MediaType.APPLICATION_JSON_TYPE.isCompatible(requestContext.getMediaType()))
        return null;
      // The body is read twice, once here and once below; each read puts the stream back, so both
      // see the same bytes.
      if(!getEntityBody(requestContext).isEmpty()){
        String entityBody =  getEntityBody(requestContext);

        // logs json body

        if(ModuleDebugLevel.commonLogs > 1) {
          Log.debugLogAlways(className, "getTokenFromRequestBody", "", "", "req playload for get token: " + (JSONObject) JSONValue.parse(entityBody));
        }

        //convert json body into json object
        JSONObject jsonObject = (JSONObject) JSONValue.parse(entityBody);
        // JSONValue.parse gives null for text it cannot parse, and the method gives up here.
        if(jsonObject == null){
          return null;
        }

        //get token from json body
        String cavToken = (String) jsonObject.get("cavToken");
        // The cast throws if the field holds a number or object instead of a string; that is
        // caught below and gives null.
        if(cavToken == null || cavToken.isEmpty()){
          return null;
        }
        return cavToken.toString();
      }

    }catch (Exception e){
      Log.stackTraceLog(className, "getTokenFromRequestBody","","","Exception - ",e);
    }

    return null;
  }

  /**
   * Reads the whole entity into memory, puts a new stream over the same bytes back into the
   * context, and returns the text with a trailing newline.
   */
  public static String getEntityBody(ContainerRequestContext requestContext){
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    InputStream input = requestContext.getEntityStream();
    StringBuilder sbuilder = new StringBuilder();
    try {
      // The original stream is used up here, which is why the buffered bytes have to be put back
      // below.
      ReaderWriter.writeTo(input, out);

      byte[] requestEntity = out.toByteArray();
      if (requestEntity.length == 0) {
        sbuilder.append("").append("\n");
      } else {
        // new String with no charset argument decodes using the platform default charset.
        sbuilder.append(new String(requestEntity)).append("\n");
      }
      // put the consumed body back so later readers still get it
      requestContext.setEntityStream(new ByteArrayInputStream(requestEntity));
    } catch (IOException ex) {
      Log.stackTraceLog(className, "getEntityBody","","","Exception - ",ex);
    }

    return sbuilder.toString();
  }

  /**
   * A console check: reads one line, treats it as URL-encoded, and prints either the error text or
   * "Success."
   */
  public static void main(String[] args) {
    Scanner sc = new Scanner(System.in);
    System.out.print("Please Enter valid token.\n");
    String cavToken = sc.nextLine();
    String returnString = RestAPITokenValidation.validateInputs(cavToken, true);
    if (returnString != null)
      System.out.println("Error: " + returnString);
    else
      System.out.println("Success.");
  }
}
