/*
 * Reads a Base64-encoded JSON header and pulls out up to four string fields: pk, u, cck and
 * prodType. createNewMultiValuedMapWithPK uses that result to copy a request parameter map and add
 * a productKey entry taken from pk. Decode or parse failures are logged, not thrown.
 */
package pac1.Bean;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;

import javax.ws.rs.core.MultivaluedHashMap;
import javax.ws.rs.core.MultivaluedMap;

import org.json.JSONObject;

public class FetchCctxFromHeader {
  	private static String className = "FetchCctxFromHeader";

	/**
	 * Returns null only when the header is null; otherwise the map exists, and it holds only the
	 * keys whose values are non-empty strings.
	 */
	public static HashMap<String, String> getCCTX(String cctxHeader) {
		HashMap<String, String> hmpCCtx = null;
		try {
			if (cctxHeader != null) {
				// The map is created before decoding, so if a later step throws, the catch still
				// returns whatever keys were added up to that point.
				hmpCCtx = new HashMap<String, String>();
				byte[] decoded = Base64.getDecoder().decode(cctxHeader);
				// The bytes become text in the platform default charset.
				String decodedHeader = new String(decoded);
				JSONObject json = new JSONObject(decodedHeader);
				if (json != null) {
					if (json.has("pk")) {
						// A non-string value, such as a number, fails this cast, and the catch
						// returns the keys gathered so far.
						String strPK = (String) json.get("pk");
						if (strPK != null && !strPK.isEmpty()) {
							hmpCCtx.put("pk", strPK);
						}
					}
					if (json.has("u")) {
						String strUserName = (String) json.get("u");
						if (strUserName != null && !strUserName.isEmpty()) {
							hmpCCtx.put("u", strUserName);
						}
					}
					if (json.has("cck")) {
						String strCCK = (String) json.get("cck");
						if (strCCK != null && !strCCK.isEmpty()) {
							hmpCCtx.put("cck", strCCK);
						}
					}
					if (json.has("prodType")) {
						String strProdType = (String) json.get("prodType");
						if (strProdType != null && !strProdType.isEmpty()) {
							hmpCCtx.put("prodType", strProdType);
						}
					}
				}
			}
			return hmpCCtx;
		} catch (Exception e) {
			Log.stackTraceLog(className, "getProductKeyfromReuest", "", "", "Exception - ", e);
		}
		return hmpCCtx;
	}

	/**
	 * Copies inputMap into a new map and then puts the header's pk value under productKey; a null
	 * inputMap gives null.
	 */
	public static MultivaluedMap<String, String> createNewMultiValuedMapWithPK(MultivaluedMap<String, String> inputMap,
			String cctxHeader) {
		MultivaluedMap<String, String> newUpdatedMultiValuedMap = null;
		try {
			if (inputMap != null) {
				newUpdatedMultiValuedMap = new MultivaluedHashMap<String, String>();
				newUpdatedMultiValuedMap.putAll(inputMap);
				String productKey = null;
				HashMap<String, String> hmpCCtx = getCCTX(cctxHeader);
				if (hmpCCtx != null) {
					productKey = hmpCCtx.get("pk");
				}
				if (productKey != null) {
					List<String> PKList = new ArrayList<String>();
					PKList.add(productKey);
					// The put replaces any productKey values already copied from inputMap with the
					// single header value.
					newUpdatedMultiValuedMap.put("productKey", PKList);
				}
			}
			return newUpdatedMultiValuedMap;
		} catch (Exception e) {
			Log.stackTraceLog(className, "createNewMultiValuedMapWithPK", "", "", "Exception - ", e);
			return null;
		}
	}

	/**
	 * Prints the map parsed from a sample encoded header.
	 */
	public static void main(String[] args) {
		System.out.println("Data: " + getCCTX("eyJ1IjoidXR0YW0ifQ=="));
	}
}
