package unnamed;

import com.google.zxing.DecodeHintType;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * Encoding detector.
 */
public final class EncodingDetector {
    /**
     * Read once at class load. It is also the last-resort result when the scan rules out every
     * candidate encoding.
     */
    private static final String defaultCharset = Charset.defaultCharset().name();

    /** Are we in "Japanese-default character set?". */
    private static final boolean isJapaneseDefault = "SJIS".equalsIgnoreCase(defaultCharset) || "EUC_JP".equalsIgnoreCase(defaultCharset);

    /**
     * Guesses the encoding of a byte array.
     *
     * @param bytes bytes to inspect
     * @param hints decode hints; an explicit character set hint wins
     * @return [typical] "UTF8", "SJIS", "ISO8859_1", else the platform default charset
     */
    public static String detectCharset(final byte[] bytes, final Map<DecodeHintType, ?> hints) {
        // A null map means no hints. An explicit CHARACTER_SET hint is returned as its toString()
        // without looking at the bytes.
        if (hints != null) {
            final DecodeHintType cs = DecodeHintType.CHARACTER_SET;
            if (hints.containsKey(cs)) {
                return hints.get(cs).toString();
            }
        }
        // bytes must not be null. An empty array never enters the loop, and the rules below turn
        // it into "SJIS".
        final int length = bytes.length;

        // 1.1 Automatically determine the UTF-8 BOM (Byte Order Mark).
        final boolean isUtf8WithBom = bytes.length > 3 && bytes[0] == (byte)0xef && bytes[1] == (byte)0xbb
                && bytes[2] == (byte)0xbf;

        // 1.2 Automatically determine the pattern that could be both Shift_JIS and ISO/IEC 8859-1.
        boolean canBeLatin1 = true;
        boolean canBeShiftJis = true;
        // 1.3 Automatically determine the pattern that could be UTF-8.
        boolean canBeUtf8 = true;
        // Continuation bytes still owed by the current UTF-8 lead byte: 1 after 110xxxxx, 2 after
        // 1110xxxx, 3 after 11110xxx. Only the top bit of a continuation byte is checked.
        int utf8BytesLeft = 0;
        int utf2, utf3, utf4;
        utf2 = utf3 = utf4 = 0;
        // 1 while a Shift_JIS trail byte is pending, otherwise 0.
        int sjisByteLength = 0;
        // A word length counts consecutive characters of one kind. The maxima feed the dispatch
        // rules below.
        int sjisKatakanaChars = 0;
        int sjisCurKatakanaWordLength = 0;
        int sjisCurDoubleBytesWordLength = 0;
        int sjisMaxKatakanaWordLength = 0;
        int sjisMaxDoubleBytesWordLength = 0;
        // Counts bytes 0xA0-0xBF, 0xD7 and 0xF7. It drives the one-in-ten rule in the dispatch.
        int isoHighOther = 0;
        // Stop scanning once no candidate encoding is left.
        for (int i = 0; i < length && (canBeLatin1 || canBeShiftJis || canBeUtf8); i++) {
            final int value = bytes[i] & 0xFF;
            // A utf-8 calculation.
            if (canBeUtf8) {
                if (utf8BytesLeft > 0) {
                    if ((value & 0x80) != 0) {
                        utf8BytesLeft--;
                    } else {
                        canBeUtf8 = false;
                    }
                } else {
                    if ((value & 0x80) != 0) { // 1xxxxxxx
                        if ((value & 0x40) == 0) { // 10xxxxxx
                            canBeUtf8 = false;
                        } else {
                            utf8BytesLeft++;
                            if ((value & 0x20) == 0) {
                                // 110xxxxx
                                utf2++;
                            } else {
                                utf8BytesLeft++;
                                if ((value & 0x10) == 0) {
                                    // 1110xxxx
                                    utf3++;
                                } else {
                                    utf8BytesLeft++;
                                    if ((value & 0x08) == 0) {
                                        // 11110xxx
                                        utf4++;
                                    } else {
                                        // 11111xxx is never a valid lead byte
                                        canBeUtf8 = false;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // ISO-8859-1: 0x80-0x9F are control codes; other high symbols are counted.
            if (canBeLatin1) {
                if (value > 0x7F && value < 0xa0) {
                    canBeLatin1 = false;
                } else if (value > 0x9F && (value < 0xC0 || value == 0xD7 || value == 0xF7)) {
                    isoHighOther++;
                }
            }
            // Scan sjis data
            if (canBeShiftJis) {
                // Trail bytes must lie in 0x40-0xFC, excluding 0x7F.
                if (sjisByteLength > 0) {
                    // Trailing byte of a double-byte Shift_JIS character
                    if (value < 0x40 || value == 0x7f || value > 0xFC) {
                        // Banned
                        canBeShiftJis = false;
                    } else {
                        // OK to decrement length counter
                        sjisByteLength--;
                    }
                } else {
                    // A lead byte of 0x80, 0xA0 or anything above 0xEF rules Shift_JIS out.
                    if (value == 0x80 || value == 0xA0 || value > 0xEF) {
                        // Banned
                        canBeShiftJis = false;
                    } else if (value > 0xA0 && value < 0xE0) {
                        // Single-byte Katakana character
                        sjisKatakanaChars++;
                        if (++sjisCurKatakanaWordLength > sjisMaxKatakanaWordLength) {
                            sjisMaxKatakanaWordLength = sjisCurKatakanaWordLength;
                        }

                        // A katakana breaks a double-byte run, a double-byte character breaks a
                        // katakana run, and ASCII breaks both.
                        sjisCurDoubleBytesWordLength = 0;
                    } else if (value > 0x7f) {
                        // Start of double-byte Shift_JIS character
                        sjisByteLength++;
                        if (++sjisCurDoubleBytesWordLength > sjisMaxDoubleBytesWordLength) {
                            sjisMaxDoubleBytesWordLength = sjisCurDoubleBytesWordLength;
                        }
                        sjisCurKatakanaWordLength = 0;
                    } else {
                        // Should be ASCII
                        sjisCurKatakanaWordLength = sjisCurDoubleBytesWordLength = 0;
                    }
                }
            }
        }
        // Unfinished utf-8.
        if (canBeUtf8 && utf8BytesLeft > 0) {
            // A multibyte sequence cut off by the end of the array rules UTF-8 out.
            canBeUtf8 = false;
        }
        // Unfinished Shift_JIS character
        if (canBeShiftJis && sjisByteLength > 0) {
            // Likewise, a lead byte with no trail byte rules Shift_JIS out.
            canBeShiftJis = false;
        }
        // Dispatch the rules.
        if (canBeUtf8 && (isUtf8WithBom || utf2 + utf3 + utf4 > 0)) {
            // This is checked first, but it needs a BOM or at least one multibyte sequence, so
            // plain ASCII falls through to the later rules.
            return "UTF8";
        }
        // On an SJIS or EUC_JP default, any valid Shift_JIS wins. Otherwise Shift_JIS needs three
        // katakana or three double-byte characters in a row.
        if (canBeShiftJis && (isJapaneseDefault || sjisMaxKatakanaWordLength >= 3 || sjisMaxDoubleBytesWordLength >= 3)) {
            return "SJIS";
        }
        if (canBeLatin1 && canBeShiftJis) {
            // When both fit, SJIS is chosen for exactly two katakana side by side, or when symbol
            // bytes reach a tenth of the input: 2 of 20 bytes gives 20 >= 20. Empty input also
            // passes, because 0 >= 0.
            if ((sjisMaxKatakanaWordLength == 2 && sjisKatakanaChars == 2) || isoHighOther * 10 >= length) {
                return "SJIS";
            }
            return "ISO8859_1";
        }
        if (canBeLatin1) {
            return "ISO8859_1";
        }
        if (canBeShiftJis) {
            return "SJIS";
        }
        if (canBeUtf8) {
            return "UTF8";
        }
        // Reached when every candidate was ruled out.
        return defaultCharset;
    }

    /**
     * Static utility; never instantiated.
     */
    private EncodingDetector() {}

}
