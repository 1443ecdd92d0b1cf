/*
 * Guesses a character encoding name for a byte buffer. A CHARACTER_SET hint wins outright;
 * otherwise one pass over the bytes tests them against UTF-8, ISO-8859-1 and Shift_JIS rules at
 * once, gathering counts and run lengths, and a fixed order of checks picks a name. The platform
 * default charset tilts the choice toward Shift_JIS when it is Japanese, and it is the answer when
 * all three are ruled out.
 */
package app.image2;

import java.nio.charset.Charset;
import java.util.Map;

import com.google.zxing.DecodeHintType;

public abstract class CharsetDetector {
    private static final String defaultCharsetName = Charset.defaultCharset().name();
    /**
     * Computed once, at class load, from the default charset name.
     */
    private static final boolean isJapaneseCharset = "SJIS".equalsIgnoreCase(defaultCharsetName) || "EUC_JP".equalsIgnoreCase(defaultCharsetName);

    /**
     * Guesses the encoding of the given bytes, preferring an explicit character set hint.
     */
    public static String detectCharset(byte[] bytes, Map hints) {
        if (hints != null) {
            DecodeHintType characterSet = DecodeHintType.CHARACTER_SET;
            if (hints.containsKey(characterSet)) {
                // Any hint object is used through toString, with no check that it names a real
                // charset.
                return hints.get(characterSet).toString();
            }
        }
        int length = bytes.length;
        boolean canBeIso = true;
        int maxDoubleByteRun = 0;
        // Looks for the EF BB BF byte-order mark; because the length must exceed 3, a buffer of
        // only those three bytes does not count.
        boolean hasUtf8Bom = bytes.length > 3 && bytes[0] == -17 && bytes[1] == -69 && bytes[2] == -65;
        boolean canBeSjis = true;
        boolean canBeUtf8 = true;
        int katakanaCount = 0;
        int utf8BytesLeft = 0;
        int sjisBytesLeft = 0;
        int utf8TwoByteCount = 0;
        int utf8ThreeByteCount = 0;
        int utf8FourByteCount = 0;
        int maxKatakanaRun = 0;
        int isoHighOtherCount = 0;
        int currentDoubleByteRun = 0;
        int currentKatakanaRun = 0;
        // Stops early once all three encodings are ruled out.
        for (int index = 0; index < length && (canBeIso || canBeSjis || canBeUtf8); index++) {
            int value = bytes[index] & 0xff;
            if (canBeUtf8) {
                if (utf8BytesLeft > 0) {
                    // Any byte with the high bit set counts as a continuation byte here.
                    if ((value & 0x80) != 0) {
                        utf8BytesLeft--;
                    } else {
                        canBeUtf8 = false;
                    }
                } else if ((value & 0x80) != 0) {
                    // The lead byte's bits decide how many continuation bytes follow: 110xxxxx
                    // one, 1110xxxx two, 11110xxx three; 11111xxx, and a stray 10xxxxxx with no
                    // lead, rule UTF-8 out.
                    if ((value & 0x40) != 0) {
                        utf8BytesLeft++;
                        if ((value & 0x20) == 0) {
                            utf8TwoByteCount++;
                        } else {
                            utf8BytesLeft++;
                            if ((value & 0x10) == 0) {
                                utf8ThreeByteCount++;
                            } else {
                                utf8BytesLeft++;
                                if ((value & 8) == 0) {
                                    utf8FourByteCount++;
                                } else {
                                    canBeUtf8 = false;
                                }
                            }
                        }
                    } else {
                        canBeUtf8 = false;
                    }
                }
            }
            if (canBeIso) {
                // Bytes 128-159 are Latin-1 control codes and rule ISO-8859-1 out; bytes 160-191
                // and the multiplication and division signs (215, 247) are counted as unusual high
                // characters.
                if (value > 127 && value < 160) {
                    canBeIso = false;
                } else if (value > 159 && (value < 192 || value == 215 || value == 247)) {
                    isoHighOtherCount++;
                }
            }
            if (canBeSjis) {
                if (sjisBytesLeft > 0) {
                    // A Shift_JIS trail byte must be in 64-252 and not 127.
                    if (value >= 64 && value != 127 && value <= 252) {
                        sjisBytesLeft--;
                    } else {
                        canBeSjis = false;
                    }
                } else if (value == 128 || value == 160 || value > 239) {
                    canBeSjis = false;
                } else if (value > 160 && value < 224) {
                    // half-width katakana
                    katakanaCount++;
                    currentKatakanaRun++;
                    if (currentKatakanaRun > maxKatakanaRun) {
                        maxKatakanaRun = currentKatakanaRun;
                    }
                    currentDoubleByteRun = 0;
                } else if (value > 127) {
                    // lead byte of a double-byte character
                    sjisBytesLeft++;
                    currentDoubleByteRun++;
                    if (currentDoubleByteRun > maxDoubleByteRun) {
                        maxDoubleByteRun = currentDoubleByteRun;
                    }
                    currentKatakanaRun = 0;
                } else {
                    currentDoubleByteRun = 0;
                    currentKatakanaRun = 0;
                }
            }
        }
        // A multi-byte sequence cut off by the end of the buffer rules that encoding out, for
        // UTF-8 here and for Shift_JIS just below.
        if (canBeUtf8 && utf8BytesLeft > 0) {
            canBeUtf8 = false;
        }
        if (canBeSjis && sjisBytesLeft > 0) {
            canBeSjis = false;
        }
        // Valid UTF-8 wins only with a BOM or at least one multi-byte sequence; plain ASCII falls
        // through.
        if (canBeUtf8 && (hasUtf8Bom || utf8TwoByteCount + utf8ThreeByteCount + utf8FourByteCount > 0)) {
            return "UTF8";
        }
        if (canBeSjis && (isJapaneseCharset || maxKatakanaRun >= 3 || maxDoubleByteRun >= 3)) {
            return "SJIS";
        }
        if (canBeIso && canBeSjis) {
            // When both remain possible, a single run of exactly two katakana, or unusual high
            // bytes making up at least a tenth of the input (2 in 20 bytes), means Shift_JIS;
            // otherwise ASCII such as "ABC" ends here as ISO8859_1.
            if (maxKatakanaRun == 2 && katakanaCount == 2 || isoHighOtherCount * 10 >= length) {
                return "SJIS";
            }
            return "ISO8859_1";
        }
        if (canBeIso) {
            return "ISO8859_1";
        }
        if (canBeSjis) {
            return "SJIS";
        }
        if (canBeUtf8) {
            return "UTF8";
        }
        return defaultCharsetName;
    }
}
