/*
 * Converts a string into every possible sequence of upper-case pinyin initials (cn2py) or
 * phone-keypad digits (cn2phone), one symbol per input character. Latin letters are upper-cased or
 * mapped straight to a digit. A character whose two-byte GB2312 code lies between BEGIN and END is
 * looked up first in DUOYINZI, which lists several initials for characters with more than one
 * reading; otherwise the code is placed in one of the ranges held in Table. Any other character
 * passes through unchanged. Because one character can give several candidates, both public methods
 * combine them into every possible string. All tables are static, filled once by the static
 * initializer and only read afterward.
 */
package com.sysavik.tools;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Pinyin
{
  /**
   * Inclusive bounds on the value returned by gbValue; codes outside [BEGIN, END] are copied
   * unchanged rather than given an initial.
   */
  private static int BEGIN = 45217;
  /**
   * END also becomes the upper sentinel Table[26], and a code equal to END is handled specially by
   * the range search because no half-open range contains it.
   */
  private static int END = 63486;
  // first GB2312 character of each initial's range
  private static char[] Chartable = new char[]{'啊', '芭', '擦', '搭', '蛾', '发', '噶', '哈', '哈', '击', '喀', '垃', '妈', '拿', '哦', '啪', '期', '然', '撒', '塌', '塌', '塌', '挖', '昔', '压', '匝'};
  /**
   * Table[i] holds gbValue(Chartable[i]) for i in 0..25, and Table[26] holds END, so each i has a
   * half-open range [Table[i], Table[i+1]). The 27th slot lets the search read Table[i + 1] for i
   * = 25 without going out of bounds.
   */
  private static int[] Table = new int[27];
  /**
   * Maps a character to a string of upper-case initial letters, one per reading. The letter at
   * index 0 is the candidate that the expansion loops write in place; the other letters add new
   * strings.
   */
  private static HashMap<Character, String> DUOYINZI = new HashMap<Character, String>();
  /**
   * Index-aligned with Chartable: a code in range i gets initialtable[i]. Chartable repeats some
   * characters, which gives ranges of zero width that the search passes over, and the letters
   * repeated here keep the two arrays in step.
   */
  private static char[] initialtable = { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'H', 'J', 'K', 'L', 'M', 
    'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'T', 
    'T', 'W', 'X', 'Y', 'Z' };

  /**
   * Keyed only by the 26 upper-case letters, so callers upper-case a letter before looking it up.
   */
  private static HashMap<Character, Character> PHONEBUTTON = new HashMap<Character, Character>();

  /**
   * Returns every keypad-digit string the input can produce. The number of strings is the product,
   * over all characters, of the number of distinct digits each one yields. A null argument throws
   * NullPointerException from length(), which is called outside the try; an empty string returns
   * one empty string.
   */
  public static String[] cn2phone(String SourceStr)
  {
    List<String> result = new ArrayList<String>();
    // Seeding with one empty prefix lets the first character extend it in the same way as every
    // later one.
    result.add("");
    int StrLength = SourceStr.length();
    // If a lookup throws, the stack trace is printed and the combinations built so far are
    // returned, with that character and the rest of the input missing.
    try
    {
      for (int i = 0; i < StrLength; i++) {
        char[] temp = Char2Phone(SourceStr.charAt(i));
        // Taken before any new strings are added, so this character only extends the prefixes that
        // existed before it and never the strings it is creating now.
        int resultSize = result.size();

        // Walks the candidates from last to first so that the in-place update for j == 0 comes
        // last. The copies made for j > 0 must read the prefixes before temp[0] is appended to
        // them.
        for (int j = temp.length - 1; j >= 0; j--) {
          // Several readings can land on the same keypad digit, for example Z and Y both give '9'.
          // A digit already present at a lower index is skipped, so identical strings are not
          // added. For j == 0 the inner loop never runs, so the first candidate is never skipped.
          boolean flag = false;

          // skip digits already produced by an earlier reading
          for (int k2 = 0; k2 < j; k2++) {
            if (temp[k2] == temp[j]) {
              flag = true;

              break;
            }
          }

          if (!flag)
          {
            for (int k = 0; k < resultSize; k++) {
              // The first candidate extends the existing prefixes in place; each other distinct
              // candidate adds a copy of every old prefix with that digit appended.
              if (j == 0) {
                result.set(k, result.get(k) + temp[j]);
              }
              else
              {
                result.add(result.get(k) + temp[j]);
              }
            }
          }
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

    return result.toArray(new String[0]);
  }

  /**
   * True for null, for the literal text "null", or for a string that is empty or only whitespace
   * once trimmed.
   */
  public static boolean isStringNull(String SourceStr) {
    boolean result = false;

    if ((SourceStr == null) || (SourceStr.equals("null")) || (SourceStr.trim().length() <= 0)) result = true;

    return result;
  }

  /**
   * Returns every initial string the input can produce. For example, a character mapped to "ZC"
   * followed by 'a' yields ["ZA", "CA"]. An empty or null-like input gives ["#"].
   */
  public static String[] cn2py(String SourceStr)
  {
    List<String> result = new ArrayList<String>();
    if (isStringNull(SourceStr))
    {
      result.add("#");
    }
    else {
      // Seeding with one empty prefix lets the first character extend it in the same way as every
      // later one.
      result.add("");
      try {
        int StrLength = SourceStr.length();
        for (int i = 0; i < StrLength; i++) {
          char[] temp = Char2Initial(SourceStr.charAt(i));
          // Taken before any new strings are added, so only the prefixes that existed before this
          // character are extended.
          int resultSize = result.size();
          // Unlike cn2phone, this loop does not skip repeated candidates. Trace for "ZC" then 'a':
          // [""] becomes ["", "C"] for j = 1, then ["Z", "C"] for j = 0; 'a' then turns both into
          // ["ZA", "CA"].
          for (int j = temp.length - 1; j >= 0; j--) {
            for (int k = 0; k < resultSize; k++) {
              // The first candidate must be written in place last, after the copies for j > 0 have
              // read the unchanged prefixes.
              if (j == 0) {
                result.set(k, result.get(k) + temp[j]);
              }
              else
              {
                result.add(result.get(k) + temp[j]);
              }
            }
          }
        }
      } catch (Exception e) {
        Log.d("SyncContact", "SourceStr in cn2py of Pinyin : " + SourceStr);
        Log.d("SyncContact", "Pinyin cn2py() exception. " + e.getMessage());

        // The combinations built before the failure stay in the list, followed by "#", so a
        // partial result is returned rather than none.
        result.add("#");
      }
    }
    return result.toArray(new String[0]);
  }

  /**
   * Returns one or more keypad digits for a character. A character with several readings gives one
   * digit per reading, in DUOYINZI order, and may repeat a digit, which cn2phone then drops. A
   * character outside the GB2312 range comes back unchanged, so '5' stays '5'.
   */
  private static char[] Char2Phone(char SourceChar) {
    char[] result = new char[1];

    if ((SourceChar >= 'a') && (SourceChar <= 'z'))
    {
      // Subtracting 'a' and adding 'A' turns 'a'..'z' into 'A'..'Z', because the map is keyed only
      // by upper case.
      result[0] = PHONEBUTTON.get(Character.valueOf((char)(SourceChar - 'a' + 'A'))).charValue();
    }
    else if ((SourceChar >= 'A') && (SourceChar <= 'Z'))
    {
      result[0] = PHONEBUTTON.get(Character.valueOf(SourceChar)).charValue();
    }
    else
    {
      // A value of 0 from gbValue, for a character that does not encode to two bytes or for an
      // encoding failure, is below BEGIN, so such characters take the pass-through branch.
      int gb = gbValue(SourceChar);
      if ((gb < BEGIN) || (gb > END))
      {
        result[0] = SourceChar;
      }
      else {
        String tempstr = DUOYINZI.get(Character.valueOf(SourceChar));
        if (tempstr != null) {
          // Each stored initial is mapped to its keypad digit, so "ZC" becomes ['9', '2'].
          result = tempstr.toCharArray();

          for (int i = 0; i < result.length; i++) {
            result[i] = PHONEBUTTON.get(Character.valueOf(result[i])).charValue();
          }
        } else {
        // find the GB2312 range containing the character
        int i = 0;
        // Linear search for the first i with Table[i] <= gb < Table[i + 1]. A range of zero width,
        // where two adjacent Table entries are equal, never matches and is passed over.
        for (i = 0; (i < 26) && 
          (
          (gb < Table[i]) || (gb >= Table[(i + 1)])); i++);
        // A code equal to END fails every half-open range, and the loop would leave i at 26, past
        // the end of initialtable; forcing 25 keeps it in the last range.
        if (gb == END) i = 25;
        result[0] = PHONEBUTTON.get(Character.valueOf(initialtable[i])).charValue();
        }
      }
    }

    return result;
  }

  /**
   * Same classification as Char2Phone but returns upper-case letters instead of digits. A
   * character listed in DUOYINZI returns all of its initials, and a character outside the GB2312
   * range comes back unchanged.
   */
  private static char[] Char2Initial(char SourceChar) {
    char[] result = new char[1];

    if ((SourceChar >= 'a') && (SourceChar <= 'z'))
    {
      // Shifting by the distance between 'a' and 'A' upper-cases an ASCII letter, so 'q' becomes
      // 'Q'.
      result[0] = ((char)(SourceChar - 'a' + 'A'));
    }
    else if ((SourceChar >= 'A') && (SourceChar <= 'Z'))
    {
      result[0] = SourceChar;
    }
    else
    {
      int gb = gbValue(SourceChar);
      if ((gb < BEGIN) || (gb > END))
      {
        result[0] = SourceChar;
      }
      else {
        String tempstr = DUOYINZI.get(Character.valueOf(SourceChar));
        if (tempstr == null) {
          // find the GB2312 range containing the character
          int i = 0;
          // Linear search for the first i with Table[i] <= gb < Table[i + 1], in the same way as
          // in Char2Phone.
          for (i = 0; (i < 26) && 
            (
            (gb < Table[i]) || (gb >= Table[(i + 1)])); i++);
          // A code equal to END matches no half-open range, so i would reach 26 and overrun
          // initialtable; it is pinned to the last range.
          if (gb == END) i = 25;
          result[0] = initialtable[i];
        } else { result = tempstr.toCharArray(); }

      }

    }

    return result;
  }

  /**
   * Returns the character's two GB2312 bytes as one big-endian int. It returns 0 when the encoding
   * yields fewer than two bytes or when getBytes throws.
   */
  private static int gbValue(char ch) {
    int gbValue = 0;

    String str = new String();
    // Builds a one-character string so that String.getBytes can encode it.
    str = str + ch;
    try {
      byte[] bytes = str.getBytes("GB2312");
      // A character that is not a double-byte GB2312 character encodes to a single byte here, and
      // returning 0 places it below BEGIN.
      if (bytes.length < 2) return 0;
      // Java bytes are signed, so both bytes are masked before they are combined. For bytes 0xC1
      // and 0xA2, (0xC1 << 8) & 0xFF00 gives 49408, and 0xA2 & 0xFF gives 162, for a total of
      // 49570.
      gbValue = (bytes[0] << 8 & 0xFF00) + (bytes[1] & 0xFF);
    }
    catch (Exception e)
    {
    }

    return gbValue;
  }

  /**
   * Prints each keypad-digit combination of a sample two-character string, one per line.
   */
  public static void main(String[] args)
    throws Exception
  {
    String[] result = cn2phone("重啊");

    for (int i = 0; i < result.length; i++)
      System.out.println(result[i]);
  }

  /**
   * Runs after the field initializers, so Chartable already holds its characters and Table,
   * DUOYINZI and PHONEBUTTON already exist when they are filled here.
   */
  static
  {
    // The range bounds come from encoding each Chartable character at class load, so they depend
    // on the GB2312 charset being available. Without it, gbValue returns 0 for every entry.
    for (int i = 0; i < 26; i++)
      Table[i] = gbValue(Chartable[i]);
    // Closes the last range so that the search can always read Table[i + 1].
    Table[26] = END;

    // characters with several readings: all possible initials
    DUOYINZI.put(Character.valueOf('\u8983'), "TQ");
    // Every value must contain only upper-case letters A to Z. Char2Phone passes each one to
    // PHONEBUTTON and unboxes the result, which throws for any letter that is not a key.
    DUOYINZI.put(Character.valueOf('\u7f09'), "QJ");
    DUOYINZI.put(Character.valueOf('\u7962'), "NM");
    DUOYINZI.put(Character.valueOf('\u4e7e'), "QG");
    DUOYINZI.put(Character.valueOf('\u62ec'), "KG");
    DUOYINZI.put(Character.valueOf('\u55f3'), "A");
    DUOYINZI.put(Character.valueOf('\u9642'), "PB");
    DUOYINZI.put(Character.valueOf('\u57d4'), "PB");
    DUOYINZI.put(Character.valueOf('\u7f0f'), "PB");
    DUOYINZI.put(Character.valueOf('\u592f'), "HB");
    DUOYINZI.put(Character.valueOf('\u964d'), "XJ");
    DUOYINZI.put(Character.valueOf('\u796d'), "JZ");
    DUOYINZI.put(Character.valueOf('\u5395'), "SC");
    DUOYINZI.put(Character.valueOf('\u62fd'), "ZY");
    DUOYINZI.put(Character.valueOf('\u6c0f'), "ZS");
    DUOYINZI.put(Character.valueOf('\u51af'), "PF");
    DUOYINZI.put(Character.valueOf('\u9a80'), "TD");
    DUOYINZI.put(Character.valueOf('\u8764'), "YQ");
    DUOYINZI.put(Character.valueOf('\u66b4'), "PB");
    DUOYINZI.put(Character.valueOf('\u98a4'), "CZ");
    DUOYINZI.put(Character.valueOf('\u5382'), "CA");
    DUOYINZI.put(Character.valueOf('\u5939'), "JG");
    DUOYINZI.put(Character.valueOf('\u8549'), "QJ");
    DUOYINZI.put(Character.valueOf('\u55d2'), "TD");
    DUOYINZI.put(Character.valueOf('\u4e5c'), "NM");
    DUOYINZI.put(Character.valueOf('\u831c'), "XQ");
    DUOYINZI.put(Character.valueOf('\u4e58'), "SC");
    DUOYINZI.put(Character.valueOf('\u7b60'), "YJ");
    DUOYINZI.put(Character.valueOf('\u5d4c'), "QK");
    DUOYINZI.put(Character.valueOf('\u759f'), "YN");
    DUOYINZI.put(Character.valueOf('\u6e11'), "SM");
    DUOYINZI.put(Character.valueOf('\u9002'), "SK");
    DUOYINZI.put(Character.valueOf('\u64ae'), "ZC");
    DUOYINZI.put(Character.valueOf('\u77bf'), "QJ");
    DUOYINZI.put(Character.valueOf('\u4e50'), "YL");
    DUOYINZI.put(Character.valueOf('\u62c2'), "FB");
    DUOYINZI.put(Character.valueOf('\u57e4'), "PB");
    DUOYINZI.put(Character.valueOf('\u9676'), "YT");
    DUOYINZI.put(Character.valueOf('\u77a7'), "YQ");
    DUOYINZI.put(Character.valueOf('\u9aa0'), "PB");
    DUOYINZI.put(Character.valueOf('\u8308'), "ZC");
    DUOYINZI.put(Character.valueOf('\u55c4'), "SA");
    DUOYINZI.put(Character.valueOf('\u812f'), "PF");
    DUOYINZI.put(Character.valueOf('\u6867'), "HG");
    DUOYINZI.put(Character.valueOf('\u9888'), "JG");
    DUOYINZI.put(Character.valueOf('\u7f32'), "ZSQ");
    DUOYINZI.put(Character.valueOf('\u9889'), "XJ");
    DUOYINZI.put(Character.valueOf('\u62d7'), "NA");
    DUOYINZI.put(Character.valueOf('\u8304'), "QJ");
    DUOYINZI.put(Character.valueOf('\u5f77'), "PF");
    DUOYINZI.put(Character.valueOf('\u988c'), "HG");
    DUOYINZI.put(Character.valueOf('\u7f34'), "JZ");
    DUOYINZI.put(Character.valueOf('\u55cc'), "YA");
    DUOYINZI.put(Character.valueOf('\u53a6'), "XS");
    DUOYINZI.put(Character.valueOf('\u758b'), "YSP");
    DUOYINZI.put(Character.valueOf('\u8513'), "WM");
    DUOYINZI.put(Character.valueOf('\u51f9'), "AW");
    DUOYINZI.put(Character.valueOf('\u6816'), "XQ");
    DUOYINZI.put(Character.valueOf('\u89c1'), "JX");
    DUOYINZI.put(Character.valueOf('\u55b3'), "ZC");
    DUOYINZI.put(Character.valueOf('\u851a'), "YW");
    DUOYINZI.put(Character.valueOf('\u77dc'), "QJG");
    DUOYINZI.put(Character.valueOf('\u960f'), "YE");
    DUOYINZI.put(Character.valueOf('\u681d'), "KG");
    DUOYINZI.put(Character.valueOf('\u9adf'), "SB");
    DUOYINZI.put(Character.valueOf('\u8d84'), "QJ");
    DUOYINZI.put(Character.valueOf('\u5f04'), "NL");
    DUOYINZI.put(Character.valueOf('\u814c'), "YA");
    DUOYINZI.put(Character.valueOf('\u71ac'), "A");
    DUOYINZI.put(Character.valueOf('\u609d'), "LK");
    DUOYINZI.put(Character.valueOf('\u6805'), "ZS");
    DUOYINZI.put(Character.valueOf('\u8bf4'), "YS");
    DUOYINZI.put(Character.valueOf('\u814a'), "XL");
    DUOYINZI.put(Character.valueOf('\u8721'), "ZL");
    DUOYINZI.put(Character.valueOf('\u8bf6'), "E");
    DUOYINZI.put(Character.valueOf('\u9cad'), "ZQ");
    DUOYINZI.put(Character.valueOf('\u6e6b'), "QJ");
    DUOYINZI.put(Character.valueOf('\u66f3'), "ZY");
    DUOYINZI.put(Character.valueOf('\u8360'), "QJ");
    DUOYINZI.put(Character.valueOf('\u680e'), "YL");
    DUOYINZI.put(Character.valueOf('\u66fe'), "CZ");
    DUOYINZI.put(Character.valueOf('\u9e87'), "QJ");
    DUOYINZI.put(Character.valueOf('\u8364'), "XH");
    DUOYINZI.put(Character.valueOf('\u53c2'), "SC");
    DUOYINZI.put(Character.valueOf('\u8365'), "YX");
    DUOYINZI.put(Character.valueOf('\u961a'), "KH");
    DUOYINZI.put(Character.valueOf('\u578c'), "TD");
    DUOYINZI.put(Character.valueOf('\u7387'), "SL");
    DUOYINZI.put(Character.valueOf('\u5594'), "WO");
    DUOYINZI.put(Character.valueOf('\u77f3'), "SD");
    DUOYINZI.put(Character.valueOf('\u5947'), "QJ");
    DUOYINZI.put(Character.valueOf('\u8bc6'), "SZ");
    DUOYINZI.put(Character.valueOf('\u89e3'), "JX");
    DUOYINZI.put(Character.valueOf('\u8351'), "YT");
    DUOYINZI.put(Character.valueOf('\u53f6'), "YX");
    DUOYINZI.put(Character.valueOf('\u4e14'), "QJ");
    DUOYINZI.put(Character.valueOf('\u53ec'), "ZS");
    DUOYINZI.put(Character.valueOf('\u8f9f'), "PB");
    DUOYINZI.put(Character.valueOf('\u5f39'), "TD");
    DUOYINZI.put(Character.valueOf('\u5f3a'), "QJ");
    DUOYINZI.put(Character.valueOf('\u6298'), "ZS");
    DUOYINZI.put(Character.valueOf('\u5951'), "XQ");
    DUOYINZI.put(Character.valueOf('\u53e8'), "TD");
    DUOYINZI.put(Character.valueOf('\u6821'), "XJ");
    DUOYINZI.put(Character.valueOf('\u73a2'), "FB");
    DUOYINZI.put(Character.valueOf('\u963f'), "AE");
    DUOYINZI.put(Character.valueOf('\u558f'), "RN");
    DUOYINZI.put(Character.valueOf('\u4e01'), "DZ");
    DUOYINZI.put(Character.valueOf('\u53e5'), "JG");
    DUOYINZI.put(Character.valueOf('\u963d'), "YD");
    DUOYINZI.put(Character.valueOf('\u9057'), "YW");
    DUOYINZI.put(Character.valueOf('\u66dd'), "PB");
    DUOYINZI.put(Character.valueOf('\u6c64'), "TS");
    DUOYINZI.put(Character.valueOf('\u558b'), "ZD");
    DUOYINZI.put(Character.valueOf('\u4e07'), "WM");
    DUOYINZI.put(Character.valueOf('\u6eb1'), "ZQ");
    DUOYINZI.put(Character.valueOf('\u753a'), "TD");
    DUOYINZI.put(Character.valueOf('\u94eb'), "YD");
    DUOYINZI.put(Character.valueOf('\u6c93'), "TD");
    DUOYINZI.put(Character.valueOf('\u8f66'), "JC");
    DUOYINZI.put(Character.valueOf('\u8f67'), "ZYG");
    DUOYINZI.put(Character.valueOf('\u9e58'), "HG");
    DUOYINZI.put(Character.valueOf('\u90aa'), "YX");
    DUOYINZI.put(Character.valueOf('\u94e4'), "TD");
    DUOYINZI.put(Character.valueOf('\u5319'), "SC");
    DUOYINZI.put(Character.valueOf('\u85d3'), "XL");
    DUOYINZI.put(Character.valueOf('\u85cf'), "ZC");
    DUOYINZI.put(Character.valueOf('\u574f'), "PH");
    DUOYINZI.put(Character.valueOf('\u891a'), "ZC");
    DUOYINZI.put(Character.valueOf('\u8180'), "PB");
    DUOYINZI.put(Character.valueOf('\u9e44'), "HG");
    DUOYINZI.put(Character.valueOf('\u4ee1'), "YG");
    DUOYINZI.put(Character.valueOf('\u5df7'), "XH");
    DUOYINZI.put(Character.valueOf('\u6273'), "PB");
    DUOYINZI.put(Character.valueOf('\u7701'), "SX");
    DUOYINZI.put(Character.valueOf('\u5747'), "YJ");
    DUOYINZI.put(Character.valueOf('\u6c8c'), "ZD");
    DUOYINZI.put(Character.valueOf('\u83a9'), "PF");
    DUOYINZI.put(Character.valueOf('\u6c88'), "SC");
    DUOYINZI.put(Character.valueOf('\u79cd'), "ZC");
    DUOYINZI.put(Character.valueOf('\u577b'), "DC");
    DUOYINZI.put(Character.valueOf('\u6241'), "PB");
    DUOYINZI.put(Character.valueOf('\u839e'), "WG");
    DUOYINZI.put(Character.valueOf('\u94c5'), "QY");
    DUOYINZI.put(Character.valueOf('\u5339'), "YP");
    DUOYINZI.put(Character.valueOf('\u533a'), "QO");
    DUOYINZI.put(Character.valueOf('\u606b'), "TD");
    DUOYINZI.put(Character.valueOf('\u5fea'), "ZS");
    DUOYINZI.put(Character.valueOf('\u6e83'), "KH");
    DUOYINZI.put(Character.valueOf('\u79d8'), "MLB");
    DUOYINZI.put(Character.valueOf('\u6ca4'), "O");
    DUOYINZI.put(Character.valueOf('\u554a'), "A");
    DUOYINZI.put(Character.valueOf('\u4ec7'), "QC");
    DUOYINZI.put(Character.valueOf('\u6252'), "PB");
    DUOYINZI.put(Character.valueOf('\u94db'), "DC");
    DUOYINZI.put(Character.valueOf('\u5bbf'), "SX");
    DUOYINZI.put(Character.valueOf('\u6076'), "WE");
    DUOYINZI.put(Character.valueOf('\u625b'), "KG");
    DUOYINZI.put(Character.valueOf('\u5355'), "SDC");
    DUOYINZI.put(Character.valueOf('\u5352'), "ZC");
    DUOYINZI.put(Character.valueOf('\u94af'), "PB");
    DUOYINZI.put(Character.valueOf('\u571c'), "YH");
    DUOYINZI.put(Character.valueOf('\u5176'), "QJ");
    DUOYINZI.put(Character.valueOf('\u5179'), "ZC");
    DUOYINZI.put(Character.valueOf('\u9e1f'), "ND");
    DUOYINZI.put(Character.valueOf('\u59e5'), "ML");
    DUOYINZI.put(Character.valueOf('\u756a'), "PF");
    DUOYINZI.put(Character.valueOf('\u552c'), "XH");
    DUOYINZI.put(Character.valueOf('\u5708'), "JQ");
    DUOYINZI.put(Character.valueOf('\u94bf'), "TD");
    DUOYINZI.put(Character.valueOf('\u712f'), "ZC");
    DUOYINZI.put(Character.valueOf('\u6cca'), "PB");
    DUOYINZI.put(Character.valueOf('\u9697'), "WK");
    DUOYINZI.put(Character.valueOf('\u7fdf'), "ZD");
    DUOYINZI.put(Character.valueOf('\u6ccc'), "MB");
    DUOYINZI.put(Character.valueOf('\u90c7'), "XH");
    DUOYINZI.put(Character.valueOf('\u573b'), "YQ");
    DUOYINZI.put(Character.valueOf('\u755c'), "CX");
    DUOYINZI.put(Character.valueOf('\u6206'), "ZG");
    DUOYINZI.put(Character.valueOf('\u6cf7'), "SL");
    DUOYINZI.put(Character.valueOf('\u7985'), "SC");
    DUOYINZI.put(Character.valueOf('\u6cfa'), "PL");
    DUOYINZI.put(Character.valueOf('\u5514'), "WN");
    DUOYINZI.put(Character.valueOf('\u7118'), "TD");
    DUOYINZI.put(Character.valueOf('\u620f'), "XH");
    DUOYINZI.put(Character.valueOf('\u620c'), "XQ");
    DUOYINZI.put(Character.valueOf('\u4e9f'), "QJ");
    DUOYINZI.put(Character.valueOf('\u5729'), "XW");
    DUOYINZI.put(Character.valueOf('\u83c0'), "YW");
    DUOYINZI.put(Character.valueOf('\u5361'), "QK");
    DUOYINZI.put(Character.valueOf('\u9a6e'), "TD");
    DUOYINZI.put(Character.valueOf('\u96b9'), "ZC");
    DUOYINZI.put(Character.valueOf('\u5509'), "A");
    DUOYINZI.put(Character.valueOf('\u81ed'), "CX");
    DUOYINZI.put(Character.valueOf('\u8d3e'), "JG");
    DUOYINZI.put(Character.valueOf('\u9753'), "LJ");
    DUOYINZI.put(Character.valueOf('\u822c'), "BP");
    DUOYINZI.put(Character.valueOf('\u6942'), "ZC");
    DUOYINZI.put(Character.valueOf('\u5c79'), "YG");
    DUOYINZI.put(Character.valueOf('\u54e6'), "O");
    DUOYINZI.put(Character.valueOf('\u6f2f'), "TL");
    DUOYINZI.put(Character.valueOf('\u67b8'), "JG");
    DUOYINZI.put(Character.valueOf('\u957f'), "ZC");
    DUOYINZI.put(Character.valueOf('\u8019'), "PB");
    DUOYINZI.put(Character.valueOf('\u9561'), "XTC");
    DUOYINZI.put(Character.valueOf('\u5c6f'), "ZT");
    DUOYINZI.put(Character.valueOf('\u5821'), "PB");
    DUOYINZI.put(Character.valueOf('\u56dd'), "NJ");
    DUOYINZI.put(Character.valueOf('\u4f74'), "NE");
    DUOYINZI.put(Character.valueOf('\u8679'), "JH");
    DUOYINZI.put(Character.valueOf('\u8235'), "TD");
    DUOYINZI.put(Character.valueOf('\u867e'), "XH");
    DUOYINZI.put(Character.valueOf('\u845a'), "SR");
    DUOYINZI.put(Character.valueOf('\u5815'), "DH");
    DUOYINZI.put(Character.valueOf('\u5e7f'), "GA");
    DUOYINZI.put(Character.valueOf('\u56e4'), "TD");
    DUOYINZI.put(Character.valueOf('\u88b7'), "QJ");
    DUOYINZI.put(Character.valueOf('\u9550'), "HG");
    DUOYINZI.put(Character.valueOf('\u5c5e'), "ZS");
    DUOYINZI.put(Character.valueOf('\u65bc'), "YW");
    DUOYINZI.put(Character.valueOf('\u5080'), "KG");
    DUOYINZI.put(Character.valueOf('\u63d0'), "TD");
    DUOYINZI.put(Character.valueOf('\u4f43'), "TD");
    DUOYINZI.put(Character.valueOf('\u54ce'), "A");
    DUOYINZI.put(Character.valueOf('\u679e'), "ZC");
    DUOYINZI.put(Character.valueOf('\u5806'), "ZD");
    DUOYINZI.put(Character.valueOf('\u6977'), "KJ");
    DUOYINZI.put(Character.valueOf('\u4f5a'), "YD");
    DUOYINZI.put(Character.valueOf('\u54d7'), "YH");
    DUOYINZI.put(Character.valueOf('\u5c4f'), "PB");
    DUOYINZI.put(Character.valueOf('\u9769'), "GJ");
    DUOYINZI.put(Character.valueOf('\u5a29'), "WM");
    DUOYINZI.put(Character.valueOf('\u6b59'), "XS");
    DUOYINZI.put(Character.valueOf('\u5e62'), "ZC");
    DUOYINZI.put(Character.valueOf('\u784c'), "LG");
    DUOYINZI.put(Character.valueOf('\u5c3e'), "YW");
    DUOYINZI.put(Character.valueOf('\u63ba'), "SC");
    DUOYINZI.put(Character.valueOf('\u5c3f'), "SN");
    DUOYINZI.put(Character.valueOf('\u70ae'), "PB");
    DUOYINZI.put(Character.valueOf('\u63b8'), "SD");
    DUOYINZI.put(Character.valueOf('\u6d4d'), "KH");
    DUOYINZI.put(Character.valueOf('\u9f88'), "YK");
    DUOYINZI.put(Character.valueOf('\u728d'), "QJ");
    DUOYINZI.put(Character.valueOf('\u4f20'), "ZC");
    DUOYINZI.put(Character.valueOf('\u54af'), "LKG");
    DUOYINZI.put(Character.valueOf('\u690e'), "ZC");
    DUOYINZI.put(Character.valueOf('\u6d45'), "QJ");
    DUOYINZI.put(Character.valueOf('\u9f9f'), "QJG");
    DUOYINZI.put(Character.valueOf('\u8c89'), "MH");
    DUOYINZI.put(Character.valueOf('\u67e5'), "CZ");
    DUOYINZI.put(Character.valueOf('\u6d5a'), "XJ");
    DUOYINZI.put(Character.valueOf('\u4f3a'), "SC");
    DUOYINZI.put(Character.valueOf('\u54b3'), "KH");
    DUOYINZI.put(Character.valueOf('\u4f3d'), "QJG");
    DUOYINZI.put(Character.valueOf('\u827e'), "YA");
    DUOYINZI.put(Character.valueOf('\u7e47'), "ZY");
    DUOYINZI.put(Character.valueOf('\u6b39'), "YQ");
    DUOYINZI.put(Character.valueOf('\u6d52'), "HX");
    DUOYINZI.put(Character.valueOf('\u76db'), "SC");
    DUOYINZI.put(Character.valueOf('\u5c22'), "YW");
    DUOYINZI.put(Character.valueOf('\u7e41'), "PF");
    DUOYINZI.put(Character.valueOf('\u9162'), "ZC");
    DUOYINZI.put(Character.valueOf('\u56a3'), "XA");
    DUOYINZI.put(Character.valueOf('\u9730'), "XS");
    DUOYINZI.put(Character.valueOf('\u5480'), "ZJ");
    DUOYINZI.put(Character.valueOf('\u5854'), "TD");
    DUOYINZI.put(Character.valueOf('\u88f3'), "SC");
    DUOYINZI.put(Character.valueOf('\u67dc'), "JG");
    DUOYINZI.put(Character.valueOf('\u7085'), "JG");
    DUOYINZI.put(Character.valueOf('\u5e31'), "DC");
    DUOYINZI.put(Character.valueOf('\u7a3d'), "JQ");
    DUOYINZI.put(Character.valueOf('\u4f1a'), "KH");
    DUOYINZI.put(Character.valueOf('\u5496'), "KG");
    DUOYINZI.put(Character.valueOf('\u65e0'), "WM");
    DUOYINZI.put(Character.valueOf('\u5c09'), "YW");
    DUOYINZI.put(Character.valueOf('\u67c1'), "TD");
    DUOYINZI.put(Character.valueOf('\u52fa'), "SB");
    DUOYINZI.put(Character.valueOf('\u7094'), "QG");
    DUOYINZI.put(Character.valueOf('\u5c06'), "QJ");
    DUOYINZI.put(Character.valueOf('\u7809'), "XH");
    DUOYINZI.put(Character.valueOf('\u6939'), "ZS");
    DUOYINZI.put(Character.valueOf('\u88e8'), "PB");
    DUOYINZI.put(Character.valueOf('\u8e72'), "DC");
    DUOYINZI.put(Character.valueOf('\u82a5'), "JG");
    DUOYINZI.put(Character.valueOf('\u5ed1'), "QJ");
    DUOYINZI.put(Character.valueOf('\u6371'), "A");
    DUOYINZI.put(Character.valueOf('\u6d8c'), "YC");
    DUOYINZI.put(Character.valueOf('\u615d'), "TN");
    DUOYINZI.put(Character.valueOf('\u86e4'), "HG");
    DUOYINZI.put(Character.valueOf('\u6512'), "ZC");
    DUOYINZI.put(Character.valueOf('\u7ca5'), "ZY");
    DUOYINZI.put(Character.valueOf('\u9f50'), "QJ");
    DUOYINZI.put(Character.valueOf('\u86f8'), "XS");
    DUOYINZI.put(Character.valueOf('\u69db'), "KJ");
    DUOYINZI.put(Character.valueOf('\u86fe'), "YE");
    DUOYINZI.put(Character.valueOf('\u672f'), "ZS");
    DUOYINZI.put(Character.valueOf('\u5ce4'), "QJ");
    DUOYINZI.put(Character.valueOf('\u5472'), "ZC");
    DUOYINZI.put(Character.valueOf('\u6fb9'), "TD");
    DUOYINZI.put(Character.valueOf('\u7615'), "XJ");
    DUOYINZI.put(Character.valueOf('\u5475'), "KHA");
    DUOYINZI.put(Character.valueOf('\u5cd2'), "TD");
    DUOYINZI.put(Character.valueOf('\u671d'), "ZC");
    DUOYINZI.put(Character.valueOf('\u6f84'), "DC");
    DUOYINZI.put(Character.valueOf('\u6da1'), "WG");
    DUOYINZI.put(Character.valueOf('\u671f'), "QJ");
    DUOYINZI.put(Character.valueOf('\u7eb6'), "LG");
    DUOYINZI.put(Character.valueOf('\u5cd9'), "ZS");
    DUOYINZI.put(Character.valueOf('\u5443'), "E");
    DUOYINZI.put(Character.valueOf('\u5228'), "PB");
    DUOYINZI.put(Character.valueOf('\u86c7'), "YS");
    DUOYINZI.put(Character.valueOf('\u7c98'), "ZN");
    DUOYINZI.put(Character.valueOf('\u5446'), "DA");
    DUOYINZI.put(Character.valueOf('\u7ea2'), "HG");
    DUOYINZI.put(Character.valueOf('\u7ea4'), "XQ");
    DUOYINZI.put(Character.valueOf('\u7ea5'), "HG");
    DUOYINZI.put(Character.valueOf('\u8292'), "WM");
    DUOYINZI.put(Character.valueOf('\u4fde'), "YS");
    DUOYINZI.put(Character.valueOf('\u4fdf'), "SQ");
    DUOYINZI.put(Character.valueOf('\u8e4a'), "XQ");
    DUOYINZI.put(Character.valueOf('\u5238'), "XQ");
    DUOYINZI.put(Character.valueOf('\u5239'), "SC");
    DUOYINZI.put(Character.valueOf('\u8298'), "PB");
    DUOYINZI.put(Character.valueOf('\u5454'), "TD");
    DUOYINZI.put(Character.valueOf('\u5018'), "TC");
    DUOYINZI.put(Character.valueOf('\u5455'), "O");
    DUOYINZI.put(Character.valueOf('\u9b32'), "LG");
    DUOYINZI.put(Character.valueOf('\u78c5'), "PB");
    DUOYINZI.put(Character.valueOf('\u5671'), "XJ");
    DUOYINZI.put(Character.valueOf('\u82e3'), "QJ");
    DUOYINZI.put(Character.valueOf('\u542d'), "KH");
    DUOYINZI.put(Character.valueOf('\u4fa5'), "YJ");
    DUOYINZI.put(Character.valueOf('\u560f'), "JG");
    DUOYINZI.put(Character.valueOf('\u4fa7'), "CZ");
    DUOYINZI.put(Character.valueOf('\u9798'), "SQ");
    DUOYINZI.put(Character.valueOf('\u58f3'), "KQ");
    DUOYINZI.put(Character.valueOf('\u5426'), "PF");
    DUOYINZI.put(Character.valueOf('\u9967'), "XT");
    DUOYINZI.put(Character.valueOf('\u7cfb'), "XJ");
    DUOYINZI.put(Character.valueOf('\u7ed9'), "GJ");
    DUOYINZI.put(Character.valueOf('\u5421'), "PB");
    DUOYINZI.put(Character.valueOf('\u9b44'), "TPB");
    DUOYINZI.put(Character.valueOf('\u884c'), "XH");
    DUOYINZI.put(Character.valueOf('\u5618'), "XS");
    DUOYINZI.put(Character.valueOf('\u8c03'), "TD");
    DUOYINZI.put(Character.valueOf('\u6328'), "A");
    DUOYINZI.put(Character.valueOf('\u86b5'), "KH");
    DUOYINZI.put(Character.valueOf('\u4fbf'), "PB");
    DUOYINZI.put(Character.valueOf('\u8c37'), "YG");
    DUOYINZI.put(Character.valueOf('\u5408'), "HG");
    DUOYINZI.put(Character.valueOf('\u5261'), "YS");
    DUOYINZI.put(Character.valueOf('\u562c'), "ZC");
    DUOYINZI.put(Character.valueOf('\u5401'), "YX");
    DUOYINZI.put(Character.valueOf('\u631d'), "WZ");
    DUOYINZI.put(Character.valueOf('\u631f'), "XJ");
    DUOYINZI.put(Character.valueOf('\u6753'), "SB");
    DUOYINZI.put(Character.valueOf('\u8870'), "SC");
    DUOYINZI.put(Character.valueOf('\u82ce'), "ZN");
    DUOYINZI.put(Character.valueOf('\u7aa8'), "YX");
    DUOYINZI.put(Character.valueOf('\u82d5'), "TS");
    DUOYINZI.put(Character.valueOf('\u563f'), "MH");
    DUOYINZI.put(Character.valueOf('\u4f97'), "TD");
    DUOYINZI.put(Character.valueOf('\u7011'), "PB");
    DUOYINZI.put(Character.valueOf('\u5632'), "ZC");
    DUOYINZI.put(Character.valueOf('\u9f3d'), "YQ");
    DUOYINZI.put(Character.valueOf('\u527f'), "JC");
    DUOYINZI.put(Character.valueOf('\u91cd'), "ZC");
    DUOYINZI.put(Character.valueOf('\u7ee8'), "TD");
    DUOYINZI.put(Character.valueOf('\u6b96'), "ZS");
    DUOYINZI.put(Character.valueOf('\u5413'), "XH");

    // letters to phone keypad digits
    PHONEBUTTON.put(Character.valueOf('A'), Character.valueOf('2'));
    // The 26 entries cover every letter from A to Z in the standard keypad grouping, so the letter
    // branches of Char2Phone always find a digit.
    PHONEBUTTON.put(Character.valueOf('B'), Character.valueOf('2'));
    PHONEBUTTON.put(Character.valueOf('C'), Character.valueOf('2'));
    PHONEBUTTON.put(Character.valueOf('D'), Character.valueOf('3'));
    PHONEBUTTON.put(Character.valueOf('E'), Character.valueOf('3'));
    PHONEBUTTON.put(Character.valueOf('F'), Character.valueOf('3'));
    PHONEBUTTON.put(Character.valueOf('G'), Character.valueOf('4'));
    PHONEBUTTON.put(Character.valueOf('H'), Character.valueOf('4'));
    PHONEBUTTON.put(Character.valueOf('I'), Character.valueOf('4'));
    PHONEBUTTON.put(Character.valueOf('J'), Character.valueOf('5'));
    PHONEBUTTON.put(Character.valueOf('K'), Character.valueOf('5'));
    PHONEBUTTON.put(Character.valueOf('L'), Character.valueOf('5'));
    PHONEBUTTON.put(Character.valueOf('M'), Character.valueOf('6'));
    PHONEBUTTON.put(Character.valueOf('N'), Character.valueOf('6'));
    PHONEBUTTON.put(Character.valueOf('O'), Character.valueOf('6'));
    PHONEBUTTON.put(Character.valueOf('P'), Character.valueOf('7'));
    PHONEBUTTON.put(Character.valueOf('Q'), Character.valueOf('7'));
    PHONEBUTTON.put(Character.valueOf('R'), Character.valueOf('7'));
    PHONEBUTTON.put(Character.valueOf('S'), Character.valueOf('7'));
    PHONEBUTTON.put(Character.valueOf('T'), Character.valueOf('8'));
    PHONEBUTTON.put(Character.valueOf('U'), Character.valueOf('8'));
    PHONEBUTTON.put(Character.valueOf('V'), Character.valueOf('8'));
    PHONEBUTTON.put(Character.valueOf('W'), Character.valueOf('9'));
    PHONEBUTTON.put(Character.valueOf('X'), Character.valueOf('9'));
    PHONEBUTTON.put(Character.valueOf('Y'), Character.valueOf('9'));
    PHONEBUTTON.put(Character.valueOf('Z'), Character.valueOf('9'));
  }
}
