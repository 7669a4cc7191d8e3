/*
 * Orders objects by their toString text in natural order, so that numbers embedded in names
 * compare by value. For example, "item9" comes before "item10". The names All, Controller, overall
 * and AllTransactions, in any case, sort ahead of all other names. getChunk splits each string
 * into alternating runs of digits and non-digits, and alphaNumCompareter compares those runs pair
 * by pair.
 */
package pac1.Bean.AlertEx;

import java.io.Serializable;
import java.util.Comparator;

import pac1.Bean.Log;

public class AlphaNumericSorter implements Serializable, Comparator<Object>{
	private static final long serialVersionUID = 1L;
	@Override
	public int compare(Object stringOne, Object stringTwo) {
		
		// Any exception, such as a null argument, is logged and treated as equal (0).
		try {
			// When both are special names they are ordered among themselves like any other text.
			if(isSpecialName(stringOne.toString()) && isSpecialName(stringTwo.toString()))
				return alphaNumCompareter(stringOne.toString(), stringTwo.toString());
			else if(isSpecialName(stringOne.toString()))
				return -10;
			else if(isSpecialName(stringTwo.toString()))
					return 10;
			else
				return alphaNumCompareter(stringOne.toString(), stringTwo.toString());
		} catch (Exception e) {
			Log.errorLog("AlphaNumericSorter", "compare", "", "", "exception"+e.getMessage());
			return 0;
		}
	}
	
	/**
	 * Reads one chunk from each string at each step. Digit chunks compare by length first, so "10"
	 * beats "9"; if the lengths match, the first differing digit decides. Any other pair compares
	 * lexicographically. If every chunk compared is equal, the shorter string comes first; for
	 * example, "ab" against "ab1" returns 2 - 3 = -1.
	 */
	private int alphaNumCompareter(Object objA, Object objB) {
		
		if (!(objA instanceof String && objB instanceof String))
			return 0;
		
		String one = (String) objA;
		String two = (String) objB;
		
		int thisMarker = 0;
		int thatMarker = 0;
		int s1Length = one.length();
		int s2Length = two.length();
		
		// Avoid exception condition
		try{
			while (thisMarker < s1Length && thatMarker < s2Length){
			
				String thisChunk = getChunk(one, s1Length, thisMarker);
				thisMarker += thisChunk.length();
				
				String thatChunk = getChunk(two, s2Length, thatMarker);
				thatMarker += thatChunk.length();
				
				// If both chunks contain numeric characters, sort them numerically
				int result = 0;
				// Simple chunk comparison by length.
				if (isDigit(thisChunk.charAt(0)) && isDigit(thatChunk.charAt(0))) {
						int thisChunkLength = thisChunk.length();
						result = thisChunkLength - thatChunk.length();
						// If equal, the first different number counts
					if (result == 0) {
						for (int i = 0; i < thisChunkLength; i++) {
							result = thisChunk.charAt(i) - thatChunk.charAt(i);
							if (result != 0) { 
								return result;
							}
						}
					}
				} else {
					result = thisChunk.compareTo(thatChunk);
				}
				
				if (result != 0) {
					return result;
				}
			}
		}catch (Exception e) {
			Log.errorLog("AlphaNumericSorter", "alphaNumCompareter", "", "", "Exception"+e);
		}
		
		return s1Length - s2Length;
	}
	
	/**
	 * Accepts only the ASCII characters '0' to '9'.
	 */
	private final boolean isDigit(char ch) {
		return ch >= 48 && ch <= 57;
	}
	
	private boolean isSpecialName(String s) {
		return s.equalsIgnoreCase("All") || s.equalsIgnoreCase("Controller") ||
				s.equalsIgnoreCase("overall") || s.equalsIgnoreCase("AllTransactions");
	}
	
	/**
	 * Length of string is passed in for improved efficiency (only need to calculate it once)
	 **/
	private final String getChunk(String s, int slength, int marker){
		
		// Takes the character at marker and then extends the run while the following characters
		// stay in the same class, digit or non-digit. The marker is a local copy, so the caller
		// advances its own marker by the chunk's length.
		StringBuilder chunk = new StringBuilder();
		try{
			char c = s.charAt(marker);
			chunk.append(c);
			marker++;
			if (isDigit(c)) {
				while (marker < slength) {
					c = s.charAt(marker);
					if (!isDigit(c)) { 
						break;
					}
					chunk.append(c);
					marker++;
				}
			} else {
				while (marker < slength) {
					c = s.charAt(marker);
					if (isDigit(c)) { 
						break;
					}
					chunk.append(c);
					marker++;
				}
			}
		}catch (Exception e) {
			Log.errorLog("AlphaNumericSorter", "getChunk", "", "", "Exception"+e);
		}
		return chunk.toString();
	}
}
