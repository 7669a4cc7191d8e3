/*
 * Compression runs LZW over the input's characters. Each new character is sent once in full after
 * a marker code, later phrases go out as dictionary codes whose bit width grows with the
 * dictionary, and Writer packs the bits six at a time into characters of KEY. Decompression
 * rebuilds the same dictionary in the same order from the codes that readBits returns, so both
 * sides must widen codes at the same point.
 */
package pac1.Bean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The lz-string compression format (LZ-based, 6-bit URI-safe alphabet) that the browser side
 * decompresses with lz-string's decompressFromEncodedURIComponent.
 */
public class LZString {
  private static final String KEY = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+-$";

  public static String compressToEncodedURIComponent(String input) {
    return input == null ? "" : compress(input, 6);
  }

  public static String decompressFromEncodedURIComponent(String input) {
    if (input == null)
      return "";
    if (input.isEmpty())
      return null;
    // A '+' that URL form decoding turned into a space is read as '+' again before the lookup in
    // KEY.
    final String s = input.replace(' ', '+');
    return decompress(s.length(), 32, i -> KEY.indexOf(s.charAt(i)));
  }

  private static class Writer {
    final StringBuilder out = new StringBuilder();
    final int bits;
    int val, pos;
    Writer(int bits) { this.bits = bits; }
    void write(int value, int count) {
      for (int i = 0; i < count; i++) {
        // Bits of value go out lowest first, and each one is shifted into val from the right, so
        // the first bit written becomes the highest of the six in its character.
        val = (val << 1) | (value & 1);
        value >>= 1;
        if (++pos == bits) { pos = 0; out.append(KEY.charAt(val)); val = 0; }
      }
    }
  }

  private static String compress(String input, int bitsPerChar) {
    Map<String, Integer> dict = new HashMap<>();
    Set<String> toCreate = new HashSet<>();
    String w = "";
    // Codes 0, 1 and 2 are reserved for an 8-bit character, a 16-bit character and the end, so
    // real entries start at 3 and codes start 2 bits wide.
    int[] state = {2, 2, 3}; // enlargeIn, numBits, dictSize
    Writer out = new Writer(bitsPerChar);
    for (int ii = 0; ii < input.length(); ii++) {
      String c = String.valueOf(input.charAt(ii));
      if (!dict.containsKey(c)) {
        dict.put(c, state[2]++);
        toCreate.add(c);
      }
      String wc = w + c;
      if (dict.containsKey(wc)) {
        w = wc;
        continue;
      }
      emit(w, dict, toCreate, out, state);
      dict.put(wc, state[2]++);
      w = c;
    }
    if (!w.isEmpty())
      emit(w, dict, toCreate, out, state);
    // After the end code, the last character is padded with zero bits. For the input a, the 2-bit
    // marker 0, 97 in eight bits and the end code 2 in three bits give 13 bits, which are sent as
    // IZA.
    out.write(2, state[1]);
    while (true) {
      out.val <<= 1;
      if (++out.pos == bitsPerChar) {
        out.out.append(KEY.charAt(out.val));
        break;
      }
    }
    return out.out.toString();
  }

  /** Writes w: a character not yet sent in full (8 or 16 bits after a 0/1 marker), else its code. */
  private static void emit(String w, Map<String, Integer> dict, Set<String> toCreate, Writer out, int[] state) {
    if (toCreate.remove(w)) {
      char ch = w.charAt(0);
      out.write(ch < 256 ? 0 : 1, state[1]);
      out.write(ch, ch < 256 ? 8 : 16);
      // A literal counts twice against enlargeIn, matching the extra decrement that decompress
      // makes after adding a literal it has read to its dictionary.
      enlarge(state);
    } else {
      out.write(dict.get(w), state[1]);
    }
    enlarge(state);
  }

  private static void enlarge(int[] state) {
    if (--state[0] == 0) {
      state[0] = 1 << state[1];
      state[1]++;
    }
  }

  private interface Next { int at(int i); }

  private static String decompress(int length, int resetValue, Next next) {
    java.util.List<String> dict = new java.util.ArrayList<>();
    for (int i = 0; i < 3; i++)
      dict.add(String.valueOf((char) i));
    // These start values match the compressor's state after its first literal: codes are 3 bits
    // wide and widen after four more entries.
    int enlargeIn = 4, numBits = 3, index = 1;
    int[] data = {next.at(0), resetValue, 1}; // val, position, index
    StringBuilder result = new StringBuilder();
    int c;
    switch (readBits(2, data, length, resetValue, next)) {
      case 0: c = readBits(8, data, length, resetValue, next); break;
      case 1: c = readBits(16, data, length, resetValue, next); break;
      default: return "";
    }
    String w = String.valueOf((char) c);
    dict.add(w);
    result.append(w);
    while (true) {
      // Reading past the last character without meeting the end code returns an empty string.
      if (data[2] > length)
        return "";
      int cc = readBits(numBits, data, length, resetValue, next);
      if (cc == 0 || cc == 1) {
        dict.add(String.valueOf((char) readBits(cc == 0 ? 8 : 16, data, length, resetValue, next)));
        cc = dict.size() - 1;
        enlargeIn--;
      } else if (cc == 2) {
        return result.toString();
      }
      if (enlargeIn == 0) {
        enlargeIn = 1 << numBits;
        numBits++;
      }
      String entry;
      if (cc < dict.size())
        entry = dict.get(cc);
      else if (cc == dict.size())
        entry = w + w.charAt(0);
      else
        return null;
      result.append(entry);
      dict.add(w + entry.charAt(0));
      enlargeIn--;
      w = entry;
      if (enlargeIn == 0) {
        enlargeIn = 1 << numBits;
        numBits++;
      }
    }
  }

  private static int readBits(int count, int[] data, int length, int resetValue, Next next) {
    int bits = 0, power = 1;
    for (int i = 0; i < count; i++) {
      int resb = data[0] & data[1];
      data[1] >>= 1;
      if (data[1] == 0) {
        data[1] = resetValue;
        data[0] = data[2] < length ? next.at(data[2]) : 0;
        data[2]++;
      }
      bits |= (resb > 0 ? 1 : 0) * power;
      power <<= 1;
    }
    return bits;
  }
}
