package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import com.google.zxing.common.BitArray;
import com.google.zxing.NotFoundException;

import java.util.Arrays;
import java.util.Map;

/**
 * Decodes one Codabar row. The row becomes run widths, a start character A-D with enough leading
 * whitespace is located, and 8-counter characters are read until an end character. Element widths
 * are then checked, and the start and stop characters are stripped unless the hint asks to keep
 * them.
 */
public final class CodabarReader extends com.google.zxing.oned.OneDReader {

    private static final char[] START_END_CHARS = {'A', 'B', 'C', 'D'};

    /**
     * Indexes line up with CHAR_CODES, so a table index maps to both its pattern and its
     * character.
     */
    static final char[] ALPHABET = "0123456789-$:/.+ABCD".toCharArray();

    /**
     * These represent the encodings of characters, as patterns of wide and narrow bars. The 7 least-significant bits of
     * each int correspond to the pattern of wide and narrow, with 1s representing "wide" and 0s representing narrow.
     */
    static final int[] CHAR_CODES = {0x003, 0x006, 0x009, 0x060, 0x012, 0x042, 0x021, 0x024, 0x030, 0x048, // 0-9
            0x00c, 0x018, 0x045, 0x051, 0x054, 0x015, 0x01A, 0x029, 0x00B, 0x00E};          // -$:/.+ABCD

    /**
     * Holds CHAR_CODES indices stored as chars until the translation loop in decodeRow replaces
     * them with ALPHABET characters.
     */
    private final StringBuilder decodedChars = new StringBuilder(20);
    /**
     * Run widths alternating white, black, white…; counters[0] is always the leading white run and
     * may be 0.
     */
    private int[] counters;
    private int counterLength;

    public CodabarReader() {
        counters = new int[80];
        counterLength = 0;
    }

    /**
     * The array doubles once full, so the next write always fits; e.g. the 80th entry grows it to
     * 160.
     */
    private void addCounter(int counter) {
        counters[counterLength] = counter;
        counterLength++;
        if (counterLength >= counters.length) {
            int[] temp = new int[counterLength << 1];
            System.arraycopy(counters, 0, temp, 0, counterLength);
            counters = temp;
        }
    }

    private int findStartPattern() throws NotFoundException {
        // Odd indices are bar runs, since even indices are white; a character always starts with a
        // bar.
        for (int i = 1; i < counterLength; i += 2) {
            int charOffset = toCharIndex(i);
            if (charOffset != -1 && arrayContains(START_END_CHARS, ALPHABET[charOffset])){
                // Look for whitespace before start pattern, >= 50% of width of start pattern
                // We make an exception if the whitespace is the first element.
                int patternSize = 0;
                // toCharIndex returned a match, so i + 7 < counterLength and these reads stay in
                // range.
                for (int j = i; j < i + 7; j++) {
                    patternSize += counters[j];
                }
                // Whitespace must be at least half the pattern width; e.g. a 60-wide pattern needs
                // 30. Index 1 is exempt because its whitespace reaches the row edge.
                if (i == 1 || counters[i-1] >= patternSize / 2) {
                    return i;
                }
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

    // Records the widths of alternating runs of the row, starting with whitespace
    private void counterize(BitArray row) throws NotFoundException {
        int count = 0;
        counterLength = 0;
        int i = row.getNextUnset(0);
        int end = row.getSize();
        if (i >= end) {
            throw NotFoundException.getNotFoundInstance();
        }
        // Starting on white keeps bars at odd indices, which findStartPattern relies on.
        boolean isWhite = true;
        for (; i < end; i++) {
            if (row.get(i) != isWhite) {
                count++;
            } else {
                addCounter(count);
                isWhite = !isWhite;
                count = 1;
            }
        }
        addCounter(count);
    }

    @Override
    public com.google.zxing.Result decodeRow(int rowNumber,
                                        BitArray row,
                                        Map<DecodeHintType, ?> hints) throws NotFoundException {
        // Clears widths left over from a longer previous row.
        Arrays.fill(counters, 0);
        counterize(row);
        int startOffset = findStartPattern();
        int nextStart = startOffset;

        decodedChars.setLength(0);
        do {
            int charOffset = toCharIndex(nextStart);
            if (charOffset == -1) {
                throw NotFoundException.getNotFoundInstance();
            }
            decodedChars.append((char) charOffset);
            // Seven elements plus one inter-character gap make 8 counters per character.
            nextStart += 8;
            // Stop as soon as we see the end character.
            if (decodedChars.length() > 1 && arrayContains(START_END_CHARS, ALPHABET[charOffset])) {
                break;
            }
        } while (nextStart < counterLength); // no fixed end pattern so keep on reading while data is available

        // Look for trailing whitespace, 50%
        int trailingWhitespace = counters[nextStart - 1];
        int lastPatternSize = 0;
        // Sums the last character's 7 elements, at nextStart - 8 through nextStart - 2.
        for (int i = -8; i < -1; i++) {
            lastPatternSize += counters[nextStart + i];
        }

        // We need to see whitespace equal to 50% of the last pattern size,
        // otherwise this is probably a false positive. The exception is if we are
        // at the end of the row. (I.e. the barcode barely fits.)
        if (nextStart < counterLength && trailingWhitespace < lastPatternSize / 2) {
            throw NotFoundException.getNotFoundInstance();
        }

        // Must run before translation, since it indexes CHAR_CODES with the stored indices.
        validateCharacters(startOffset);

        // Translate character table offsets to actual characters.
        for (int i = 0; i < decodedChars.length(); i++) {
            decodedChars.setCharAt(i, ALPHABET[decodedChars.charAt(i)]);
        }
        // Ensure a valid start and end character
        char startchar = decodedChars.charAt(0);
        if (!arrayContains(START_END_CHARS, startchar)) {
            throw NotFoundException.getNotFoundInstance();
        }
        char endchar = decodedChars.charAt(decodedChars.length() - 1);
        if (!arrayContains(START_END_CHARS, endchar)) {
            throw NotFoundException.getNotFoundInstance();
        }

        // remove stop/start characters character and check if a long enough string is contained
        if (decodedChars.length() <= 3) {
            // Almost surely a false positive ( start + stop + at least 1 character)
            throw NotFoundException.getNotFoundInstance();
        }

        // Only the presence of the key matters; its value is never read.
        if (hints == null || !hints.containsKey(DecodeHintType.RETURN_CODABAR_START_END)) {
            decodedChars.deleteCharAt(decodedChars.length() - 1);
            decodedChars.deleteCharAt(0);
        }

        // left is the pixel width before the start character; right adds everything through the
        // last character, excluding its trailing gap.
        int runningCount = 0;
        for (int i = 0; i < startOffset; i++) {
            runningCount += counters[i];
        }
        float left = runningCount;
        for (int i = startOffset; i < nextStart - 1; i++) {
            runningCount += counters[i];
        }
        float right = runningCount;

        String resultString = decodedChars.toString();
        return new com.google.zxing.Result(
                resultString,
                null, // no natural byte representation for these barcodes
                new com.google.zxing.ResultPoint[]{
                        new com.google.zxing.ResultPoint(left, (float) rowNumber),
                        new com.google.zxing.ResultPoint(right, (float) rowNumber),
                },
                BarcodeFormat.CODABAR);
    }

    /**
     * Returns -1 unless 8 counters remain from pos, the 7 elements plus the following gap.
     */
    private int toCharIndex(int pos) {
        int end = pos + 7;
        if (end >= counterLength) {
            return -1;
        }

        int min = Integer.MAX_VALUE;
        int max = 0;
        for (int i = pos; i < end; i += 2) {
            if (counters[i] < min) {
                min = counters[i];
            }
            if (counters[i] > max) {
                max = counters[i];
            }
        }
        // Bars are wide when above the midpoint of the narrowest and widest bar; e.g. 2 and 6 give
        // 4. If all bars are equal, none is wide.
        int blackLevel = (min + max) / 2;
        min = Integer.MAX_VALUE;
        max = 0;
        for (int i = pos + 1; i < end; i += 2) {
            if (counters[i] < min) {
                min = counters[i];
            }
            if (counters[i] > max) {
                max = counters[i];
            }
        }
        int whiteLevel = (min + max) / 2;

        // Build the 7-bit wide/narrow pattern, most significant bit first
        int bitmask = 128;
        int patternToChar = 0;
        for (int i = 0; i < 7; i++) {
            int currentLevel = (i & 1) == 0 ? blackLevel : whiteLevel;
            bitmask >>= 1;
            if (counters[pos + i] > currentLevel) {
                patternToChar |= bitmask;
            }
        }

        for (int i = 0; i < CHAR_CODES.length; i++) {
            if (CHAR_CODES[i] == patternToChar) {
                return i;
            }
        }

        return -1;
    }

    /**
     * offset is the counter index of the first decoded character, as returned by findStartPattern.
     */
    private void validateCharacters(int offset) throws NotFoundException {
        int localPos = offset;

        // Total widths and element counts for narrow bars, narrow spaces, wide bars and wide spaces
        int[] sizes = {0, 0, 0, 0};
        int[] counts = {0, 0, 0, 0};
        int end = decodedChars.length() - 1;
        int charCode;

        int i;
        for (i = 0; i <= end; i++) {
            charCode = CHAR_CODES[decodedChars.charAt(i)];
            for (int j = 6; j >= 0; j--) {
                // Slot 0 is narrow bar, 1 narrow space, 2 wide bar, 3 wide space. Code bits are
                // read low-first to match j from 6 down.
                int arrayOffset = (j & 1) + ((charCode & 1) << 1);
                sizes[arrayOffset] += counters[localPos + j];
                counts[arrayOffset]++;
                charCode >>= 1;
            }
            localPos += 8;
        }
        float[] maxLevel = new float[4];
        float[] minLevel = new float[4];
        for (i = 0; i < 2; i++) {
            // Narrow elements may range up to the midpoint between the narrow and wide averages,
            // wide elements from there up to roughly twice the wide average.
            minLevel[i] = 0f;
            // The wide minimum is the midpoint of the narrow and wide averages; e.g. averages 2
            // and 5 give 3.5.
            minLevel[i + 2] = ((float) sizes[i] / counts[i] + (float) sizes[i + 2] / counts[i + 2]) / 2f;
            maxLevel[i] = minLevel[i + 2];
            // E.g. wide widths totalling 20 over 4 elements give (40 + 1.5) / 4 = 10.375.
            maxLevel[i + 2] = (sizes[i + 2] * 2f + 1.5f) / counts[i + 2];
        }
        for (i = 0; i <= end; i++) {
            charCode = CHAR_CODES[decodedChars.charAt(i)];
            for (int j = 6; j >= 0; j--) {
                int arrayOffset = (j & 1) + ((charCode & 1) << 1);
                float currentCounter = counters[offset + j];
                if (currentCounter < minLevel[arrayOffset] || currentCounter > maxLevel[arrayOffset]) {
                    throw NotFoundException.getNotFoundInstance();
                }
                charCode >>= 1;
            }
            offset += 8;
        }
    }

    /**
     * A null array matches nothing.
     */
    static boolean arrayContains(char[] array, char key) {
        if (array != null) {
            for (char c : array) {
                if (c == key) {
                    return true;
                }
            }
        }
        return false;
    }
}
