/*
 * Decodes a Code 93 barcode from one row of black and white pixels and returns its text along with
 * the symbol's two end points on that row. decodeRow first calls findAsteriskPattern to find the
 * start symbol. It then keeps measuring six runs with recordPattern, turning each set into a
 * nine-unit bit pattern with patternToBits and then into a character with patternToChar, until the
 * stop symbol appears. Last, it verifies and strips the two check characters and expands shift
 * pairs with decodeFullAscii. The counters and resultBuilder fields are reused by every call, so
 * one instance decodes one row at a time.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;

import java.util.Arrays;
import java.util.Map;

/**
 * <p>
 *     Code93Reader 提供了解析 Code 93 格式条形码的功能。
 * </p>
 * <p>
 *     该模块通过 findAsteriskPattern、decodeRow 等方法，能够从一行像素中识别并解码 Code 93 格式条形码。
 * </p>
 */
public final class Code93Reader extends com.google.zxing.oned.OneDReader {

    /**
     *     - 字符集字符串：定义 Code 93 编码中使用的字符，包括数字、大写字母、标点符号和一些特殊字符
     *     - 终止模式：用于标识条形码的结束
     *     - 结果构建器：用于构建解码后的字符串
     *     - 计数器数组：用于记录条纹和空白的宽度
     */
    private static final String ALPHABET_STRING = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*";
    /**
     * A character's index here equals its index in CHARACTER_ENCODINGS. The letters a to d are
     * shift markers that decodeFullAscii expands, and '*' at index 47 is the start and stop
     * symbol.
     */
    private static final char[] ALPHABET = ALPHABET_STRING.toCharArray();


    /*该数组用于表示每个Code 93字符的编码方式。
    每个字符通过9个单位（bars和spaces）来表示。
    例如，数字字符0的编码是"100010100"*/
    static final int[] CHARACTER_ENCODINGS = {
            0x114, 0x148, 0x144, 0x142, 0x128, 0x124, 0x122, 0x150, 0x112, 0x10A, // 0-9
            0x1A8, 0x1A4, 0x1A2, 0x194, 0x192, 0x18A, 0x168, 0x164, 0x162, 0x134, // A-J
            0x11A, 0x158, 0x14C, 0x146, 0x12C, 0x116, 0x1B4, 0x1B2, 0x1AC, 0x1A6, // K-T
            0x196, 0x19A, 0x16C, 0x166, 0x136, 0x13A, 0x12E, 0x1D4, 0x1D2, 0x1CA, // U-$
            0x16E, 0x176, 0x1AE, 0x126, 0x1DA, 0x1D6, 0x132, 0x15E, // /-*
    };
    /*星号（起止符）的编码，用于查找条形码的起始位置并标识条形码的结束*/
    private static final int TERMINATOR_PATTERN = CHARACTER_ENCODINGS[47];

    /**
     * Cleared and reused on every decodeRow call rather than allocated per row.
     */
    private final StringBuilder resultBuilder;
    /**
     * Six counters hold one character's three bar and space pairs.
     */
    private final int[] counters;

    public Code93Reader() {
        resultBuilder = new StringBuilder(20);
        counters = new int[6];
    }

    /**
     * 查找起始的星号模式
     *
     * @param row row of black/white values to search
     * @return start/end horizontal offset of guard pattern, as an array of two ints
     * @throws NotFoundException if pattern is not found
     */
    private int[] findAsteriskPattern(BitArray row) throws NotFoundException {
        /*初始化计数器并设置初始像素值指示器*/
        int width = row.getSize();
        // Scanning starts at the first black pixel, so leading white is skipped.
        int rowOffset = row.getNextSet(0);

        Arrays.fill(counters, 0);
        int[] theCounters = counters;
        int patternLength = theCounters.length;
        int patternStart = rowOffset;
        boolean isWhite = false;
        //X黑块+Y白块
        int counterPosition = 0;
        /*遍历条形码数据的每个像素，找到起始模式和黑白像素交替出现的位置*/
        for (int x = rowOffset; x < width; x++) {
            // isWhite is false while a bar is being measured, so a pixel that still matches the
            // current colour lengthens the current run.
            if (row.get(x) != isWhite) {
                theCounters[counterPosition]++;
            } else {
                /*翻转颜色 继续统计*/
                if (counterPosition == patternLength - 1) {
                    // All six runs are measured; the window is checked against the start symbol
                    // before it slides.
                    if (patternToBits(theCounters) == TERMINATOR_PATTERN) {
                        return new int[]{patternStart, x};
                    }
                    // On a miss the window slides by one bar and space pair. For example, counters
                    // {1,2,1,1,1,3} move patternStart forward by 3 and become {1,1,1,3,0,0}; the
                    // position drops from 5 to 4, and the run just begun is then counted there.
                    patternStart += theCounters[0] + theCounters[1];
                    int patternLengthMinusTwo = patternLength - 2;
                    System.arraycopy(theCounters, 2, theCounters, 0, patternLengthMinusTwo);
                    theCounters[patternLengthMinusTwo] = 0;
                    theCounters[patternLength - 1] = 0;
                    counterPosition--;
                } else {
                    counterPosition++;
                }
                // The pixel that ended the previous run is the first pixel of the new one.
                theCounters[counterPosition] = 1;
                isWhite = !isWhite;
            }
        }

        // The row ended without six runs that match the start symbol.
        throw NotFoundException.getNotFoundInstance();
    }

    /**
     * Linear search over all 48 encodings; a pattern that matches none fails with
     * NotFoundException.
     */
    private static char patternToChar(int pattern) throws NotFoundException {
        for (int i = 0; i < CHARACTER_ENCODINGS.length; i++) {
            if (CHARACTER_ENCODINGS[i] == pattern) {
                return ALPHABET[i];
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

    private static int patternToBits(int[] counters) {
        int total = 0;
        for (int counter : counters) {
            total += counter;
        }
        int pattern = 0;
        int length = counters.length;
        for (int j = 0; j < length; j++) {
            // Each run is scaled to a share of 9 units and rounded. For counters {2,2,2,2,2,8},
            // the total is 18 and the units are 1,1,1,1,1,4, giving the bits 101010000. A run that
            // rounds to 0 or to more than 4 makes the whole pattern -1.
            int unitSize = Math.round(9.0f * counters[j] / total);
            if (unitSize <= 0 || unitSize > 4) {
                return -1;
            }
            // Even indexes are bars and add one bits; odd indexes are spaces and add zero bits.
            if ((j & 1) == 0) {
                for (int k = 0; k < unitSize; k++) {
                    pattern <<= 1;
                    pattern |= 1;
                }
            } else {
                pattern <<= unitSize;
            }
        }
        return pattern;
    }

    /**
     * The first check character sits at length-2 and is weighted over the data. The second, at
     * length-1, is weighted over the data plus the first check character, so the first must be
     * checked with its own weights before the second.
     */
    private static void checkChecksums(CharSequence result) throws ChecksumException {
        int length = result.length();
        checkChecksum(result, length - 2, 20);
        checkChecksum(result, length - 1, 15);
    }

    private static void checkChecksum(CharSequence result, int checkPosition, int weightMax)
            throws ChecksumException {
        int weight = 1;
        int total = 0;
        // Weights start at 1 on the character just left of the check position and grow leftward,
        // wrapping back to 1 after weightMax. For data "12", '2' gets weight 1 and '1' gets weight
        // 2, so the total is 1*2+2*1=4 and the check must be ALPHABET[4], which is '4'.
        for (int i = checkPosition - 1; i >= 0; i--) {
            total += weight * ALPHABET_STRING.indexOf(result.charAt(i));
            if (++weight > weightMax) {
                weight = 1;
            }
        }
        if (result.charAt(checkPosition) != ALPHABET[total % 47]) {
            throw ChecksumException.getChecksumInstance();
        }
    }

    /**
     * Each shift letter a to d is joined with the character after it to make one output character;
     * every other character is copied unchanged.
     */
    private static String decodeFullAscii(CharSequence encoded) throws FormatException {
        int length = encoded.length();
        StringBuilder decoded = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            char c = encoded.charAt(i);
            if (c >= 'a' && c <= 'd') {
                // A shift letter in last place has no partner to combine with, so the input is
                // rejected.
                if (i >= length - 1) {
                    throw FormatException.getFormatInstance();
                }
                char next = encoded.charAt(i + 1);
                char decodedChar = '\0';
                switch (c) {
                    case 'd':
                        // +A to +Z map to a to z
                        if (next >= 'A' && next <= 'Z') {
                            // For example, "dA" becomes 'A'+32, which is 'a'.
                            decodedChar = (char) (next + 32);
                        } else {
                            throw FormatException.getFormatInstance();
                        }
                        break;
                    case 'a':
                        // $A to $Z map to control codes SH to SB
                        if (next >= 'A' && next <= 'Z') {
                            decodedChar = (char) (next - 64);
                        } else {
                            throw FormatException.getFormatInstance();
                        }
                        break;
                    case 'b':
                        // U, V and W are tested before the T to Z range, so only T, X, Y and Z
                        // reach the DEL branch.
                        if (next >= 'A' && next <= 'E') {
                            // %A to %E map to control codes ESC to USep
                            decodedChar = (char) (next - 38);
                        } else if (next >= 'F' && next <= 'J') {
                            // %F to %J map to ; < = > ?
                            decodedChar = (char) (next - 11);
                        } else if (next >= 'K' && next <= 'O') {
                            // %K to %O map to [ \ ] ^ _
                            decodedChar = (char) (next + 16);
                        } else if (next >= 'P' && next <= 'S') {
                            // %P to %S map to { | } ~
                            decodedChar = (char) (next + 43);
                        } else if (next == 'U') {
                            // %U maps to NUL
                            decodedChar = (char) 0;
                        } else if (next == 'V') {
                            decodedChar = '@';
                        } else if (next == 'W') {
                            decodedChar = '`';
                        } else if (next >= 'T' && next <= 'Z') {
                            // %T and %X to %Z map to DEL (127)
                            decodedChar = 127;
                        } else {
                            throw FormatException.getFormatInstance();
                        }
                        break;
                    case 'c':
                        // /A to /O map to ! to / and /Z maps to :
                        if (next >= 'A' && next <= 'O') {
                            // For example, "cA" becomes 'A'-32, which is '!'.
                            decodedChar = (char) (next - 32);
                        } else if (next == 'Z') {
                            decodedChar = ':';
                        } else {
                            throw FormatException.getFormatInstance();
                        }
                        break;
                }
                decoded.append(decodedChar);
                // bump up i again since we read two characters
                i++;
            } else {
                decoded.append(c);
            }
        }
        return decoded.toString();
    }

    @Override
    public com.google.zxing.Result decodeRow(int rowNumber,
                                   BitArray row,
                                   Map<DecodeHintType, ?> hints)
            throws NotFoundException,
            ChecksumException,
            FormatException {
        /*查找起始模式*/
        int[] start = findAsteriskPattern(row);
        /*记录起始位置与结束位置的 x 横轴的偏移量*/
        int nextStart = row.getNextSet(start[1]);
        // getNextSet returns this size when no black pixel is left, so end is used to detect a row
        // that ends after the stop symbol.
        int end = row.getSize();

        final int[] theCounters = counters;
        Arrays.fill(theCounters, 0);
        /*初始化结果构建器*/
        final StringBuilder result = resultBuilder;
        // Clears text left over from the previous call, because the builder is shared.
        result.setLength(0);

        /*解码*/
        while (true) {
            /*记录位置和条纹宽度*/
            recordPattern(row, nextStart, theCounters);
            /*确认 解码解析的是否正常*/
            int pattern = patternToBits(theCounters);
            // A run that was too narrow or too wide gave -1, so this row holds no valid symbol.
            if (pattern < 0) {
                throw NotFoundException.getNotFoundInstance();
            }
            /*添加到结果*/
            char decodedChar = patternToChar(pattern);
            result.append(decodedChar);

            // The start of the character just read; once it proves to be the stop symbol, this
            // gives the right edge.
            int lastStart = nextStart;//最后记录 上个起始点
            for (int counter : theCounters) {
                nextStart += counter;
            }

            // Read one record further to check that it's a valid code
            /*跳过空白，找到下一个字符的起点*/
            nextStart = row.getNextSet(nextStart);

            // The stop symbol was read; it is removed from the text, and what remains must be data
            // plus two check characters.
            if (decodedChar == '*') {
                /*删除结果中的星号*/
                result.deleteCharAt(result.length() - 1);

                int lastPatternSize = 0;
                for (int counter : theCounters) {
                    lastPatternSize += counter;
                }

                // Should be at least one more black module and white space
                /*如果没有找到码点则抛出异常*/
                if (nextStart == end || !row.get(nextStart)) {
                    // Reached when no black pixel follows the stop symbol, since getNextSet gives
                    // end when none is left.
                    throw NotFoundException.getNotFoundInstance();
                }

                /*确保 尾部两位校验*/
                if (result.length() < 2) {
                    // false positive -- need at least 2 checksum digits
                    throw NotFoundException.getNotFoundInstance();
                }
                /*检查校验和*/
                checkChecksums(result);
                // Remove checksum digits
                /*删除校验字符*/
                result.setLength(result.length() - 2);

                // Expansion runs only after the check characters are verified and removed, because
                // the checksums cover the shift letters as they were encoded.
                String resultString = decodeFullAscii(result);

                // The left point is the midpoint of the start symbol; a start at {10, 19} gives
                // 14.5.
                float left = (float) (start[1] + start[0]) / 2.0f;
                // The right point is the middle of the stop symbol, its start plus half its
                // measured width.
                float right = lastStart + lastPatternSize / 2.0f;

                return new com.google.zxing.Result(
                        resultString,
                        null,
                        new com.google.zxing.ResultPoint[]{
                                new com.google.zxing.ResultPoint(left, rowNumber),
                                new com.google.zxing.ResultPoint(right, rowNumber),
                        },
                        BarcodeFormat.CODE_93);
            }
        }
    }
}
