/*
 * Encodes text as a Code 93 barcode. encodeContent lays out a boolean module array: start pattern,
 * one 9-module pattern per character, two check characters, the stop pattern and a final bar. The
 * inherited encode turns that array into a BitMatrix after this class checks the format. Each
 * character is looked up by its position in a 48-character alphabet, and that index selects its
 * entry in Code93Reader.CHARACTER_ENCODINGS; entry 47, the '*' position, serves as both start and
 * stop.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.EncodeHintType;

import java.util.Map;

public class Code93Writer extends LinearBarcodeWriter {

    /**
     * @param pattern 要附加的模式值
     */
    private static int appendPattern(boolean[] target, int pos, int[] pattern) {
        for (int bit : pattern) {
            target[pos++] = bit != 0;
        }
        // Returns the fixed width of one character, 9, so callers advance pos by that amount.
        return 9;
    }

    private static int computeChecksum(String contents, int max) {
        int sum = 0;
        int weight = 1;
        // Weights run from the rightmost character as 1, 2, … up to max, then wrap to 1. Example
        // for "AB" with max 20: B (index 11) × 1 + A (index 10) × 2 = 31, and 31 % 47 = 31.
        for (int i = contents.length() - 1; i >= 0; i--) {
            sum += "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*".indexOf(contents.charAt(i)) * weight;
            if (++weight > max) {
                weight = 1;
            }
        }
        return sum % 47;
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints)
            throws com.google.zxing.WriterException {
        if (format != BarcodeFormat.CODE_93) {
            throw new IllegalArgumentException("Can only encode CODE_93, but got " + format);
        }
        return super.encode(contents, format, width, height, hints);
    }

    @Override
    public boolean[] encodeContent(String contents) {
        // Inputs of up to 80 characters pass this check. A character outside the alphabet gives
        // index -1, so its table lookup throws.
        int length = contents.length();
        if (length > 80) {
            throw new IllegalArgumentException(
                    "Requested contents should be less than 80 digits long, but got " + length);
        }

        int[] widths = new int[9];

        // 内容、两个校验字符、起始/结束模式，外加终止条
        int codeWidth = (contents.length() + 2 + 2) * 9 + 1;

        // 开始模式
        expandPattern(Code93Reader.CHARACTER_ENCODINGS[47], widths);

        // Append start pattern
        boolean[] result = new boolean[codeWidth];
        // Example: for 3 characters, codeWidth is (3 + 4) × 9 + 1 = 64. After all the 9-module
        // patterns, pos is 63, which leaves exactly one slot for the final bar.
        int pos = appendPattern(result, 0, widths);

        // 编码内容
        for (int i = 0; i < length; i++) {
            int indexInString = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*".indexOf(contents.charAt(i));
            expandPattern(Code93Reader.CHARACTER_ENCODINGS[indexInString], widths);
            pos += appendPattern(result, pos, widths);
        }

        // Compute and append checksum
        int checkC = computeChecksum(contents, 20);
        expandPattern(Code93Reader.CHARACTER_ENCODINGS[checkC], widths);
        pos += appendPattern(result, pos, widths);

        // Compute and append checksum
        int checkK = computeChecksum(contents + "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*".charAt(checkC), 15);
        expandPattern(Code93Reader.CHARACTER_ENCODINGS[checkK], widths);
        pos += appendPattern(result, pos, widths);

        // Add end bar
        expandPattern(Code93Reader.CHARACTER_ENCODINGS[47], widths);
        pos += appendPattern(result, pos, widths);

        // After the stop pattern, pos equals codeWidth - 1. This last true module is the
        // terminating bar counted by the + 1 in codeWidth.
        result[pos] = true;

        return result;
    }

    /**
     * 将一个 9 位编码展开为各模块的 0/1 值，最高位在前。
     */
    private static void expandPattern(int encoding, int[] result) {
        for (int i = 0; i < 9; i++) {
            int mask = 0x100 >> i;
            result[i] = (encoding & mask) == 0 ? 0 : 1;
        }
    }

}
