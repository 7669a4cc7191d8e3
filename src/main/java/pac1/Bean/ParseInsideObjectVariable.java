/*
 * Turns a URL-encoded string of per-session variables into a map. The text between the first "("
 * and the last ")" is split on "#2X_Separator" into entries of the form prefix{items}. Each prefix
 * is split on "_" to read a session index and an optional total index. Each item is split on
 * "#3Y_Separator" into name, type, value and length for a VariableDetailDTO. An exception ends
 * parsing and returns whatever was gathered.
 */
package pac1.Bean;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * * This class gets the InsideObject Variable from string which contains
 * Variables in form of JSON
 * 
 */
public class ParseInsideObjectVariable  {
	/** The Constant className. */
	private static final String className = "ParseInsideObjectVariable";
	/** The Constant OPENFIRSTBRACKET. */
	private static final String OPENFIRSTBRACKET = "(";
	/** The Constant CLOSEFIRSTBRACKET. */
	private static final String CLOSEFIRSTBRACKET = ")";
	/** The Constant OPENTHIRDBRACKET. */
	private static final String OPENTHIRDBRACKET = "{";
	/** The Constant CLOSETHIRDBRACKET. */
	private static final String CLOSETHIRDBRACKET = "}";
	/** The Constant TWOXSEPARATOR. */
	private static final String TWOXSEPARATOR = "#2X_Separator";
	/** The Constant TWOYSEPARATOR. */
	private static final String TWOYSEPARATOR = "#2Y_Separator";
	/** The Constant THREEYSEPARATOR. */
	private static final String THREEYSEPARATOR = "#3Y_Separator";
	/** The Constant UNDERSCORE. */
	private static final String UNDERSCORE = "_";

	/**
	 * Returns a raw map with "data", mapping session index to its list of VariableDetailDTO, and
	 * "toalIndex", the index from the last entry. For example,
	 * s_3_7{a#3Y_Separatorx#3Y_Separator5#3Y_Separator1} inside brackets gives data {3: [a]} and
	 * toalIndex 7.
	 */
	public HashMap getInsideObjectJSON(String objStr) {
		Log.debugLog(className, "getInsideObjectJSON", "", "",
				"getInsideObjectJSON() method callInside ObjStr = " + objStr);
		HashMap returnHashMap = new HashMap();
		HashMap insideObjectHashMap = new HashMap();
		TypeConstant typeConstant = new TypeConstant();
		try {
			String sessionId = "";
			String insideObjectData = "";
			String clientTxId = "";
			String bracketStr = "";
			// The one-argument decode uses the platform default charset and turns "+" into a
			// space; a malformed "%" sequence throws and lands in the catch below.
			String uriDecodedObjStr = URLDecoder.decode(objStr);
			int firstIndex = uriDecodedObjStr.indexOf(OPENFIRSTBRACKET);
			int lastIndex = uriDecodedObjStr.lastIndexOf(CLOSEFIRSTBRACKET);
			// Without both brackets, bracketStr stays empty; splitting it yields one empty entry,
			// so the result is toalIndex -101 and data {-1: []}.
			if (firstIndex != -1 && lastIndex != -1) {
				bracketStr = uriDecodedObjStr.substring(firstIndex + 1, lastIndex);
			}
			String[] splitBracketStr = bracketStr.split(TWOXSEPARATOR);
			List insideObjectDTOList = new ArrayList();
			int sessionIndx = -1;
			int index = -1;
			List variableDetailsDTOList = null;
			for (int i = 0; i < splitBracketStr.length; i++) {
				insideObjectData = splitBracketStr[i];
				int firstIndex1 = insideObjectData.indexOf(OPENTHIRDBRACKET);
				int lastIndex1 = insideObjectData.indexOf(CLOSETHIRDBRACKET);
				int openfirstbracket = insideObjectData.indexOf(OPENFIRSTBRACKET);
				if (firstIndex1 != -1 && lastIndex1 != -1) {
					clientTxId = insideObjectData.substring(firstIndex1 + 1, lastIndex1);
				}
				// sessionId and clientTxId live outside the loop, so an entry lacking braces
				// reuses the previous entry's values.
				if (firstIndex1 != -1) {
					sessionId = insideObjectData.substring(0, firstIndex1);
				}
				String[] sessionIdSplit = sessionId.split(UNDERSCORE);
				if (sessionIdSplit.length > 1) {
					// A non-numeric part throws NumberFormatException, stopping the loop with
					// earlier entries kept; with no third part, index keeps its earlier value.
					sessionIndx = Integer.parseInt(sessionIdSplit[1]);
					index = sessionIdSplit.length > 2 ? Integer.parseInt(sessionIdSplit[2]) : index;
				}
				String[] clientTxIdSplit = clientTxId.split(TWOYSEPARATOR);
				variableDetailsDTOList = new ArrayList();
				for (String arrData : clientTxIdSplit) {
					String[] tempStr = arrData.split(THREEYSEPARATOR);
					// Items with fewer than four parts are skipped without notice.
					if (tempStr.length >= 4) {
						VariableDetailDTO variableDetailDTO = new VariableDetailDTO();
						variableDetailDTO.setName(tempStr[0]);
						variableDetailDTO.setType(typeConstant.getTypeConstant(tempStr[1]));
						variableDetailDTO.setVal(tempStr[2]);
						variableDetailDTO.setValueLength(tempStr[3]);
						variableDetailsDTOList.add(variableDetailDTO);

					}

				}
				if (variableDetailsDTOList.size() == 0) { // mark blank data
					// -101 marks an entry with no usable variables and overwrites any index read
					// from its prefix.
					index = -101;
				}
				returnHashMap.put("toalIndex", index);
				// A repeated session index replaces the earlier list, and a prefix without "_"
				// files its variables under -1.
				insideObjectHashMap.put(sessionIndx, variableDetailsDTOList);
				returnHashMap.put("data", insideObjectHashMap);

			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.stackTraceLog(className, "getInsideObjectJSON", "", "", "Exception - ", e);
		}
		return returnHashMap;
	}

}
