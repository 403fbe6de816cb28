/*
 * Base class for one-dimensional barcode writers. A subclass turns the text into a row of modules,
 * with true meaning dark, through encodeContent. This class validates the request, applies the
 * margin and scales the row into a BitMatrix, and appendPattern helps subclasses build that row
 * from run lengths.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.EncodeHintType;

import java.util.Map;

public abstract class LinearBarcodeWriter implements com.google.zxing.Writer {

    protected static int appendPattern(boolean[] target, int pos, int[] pattern, boolean startColor) {
        // Writes alternating runs that begin with startColor. For example, pattern {2,1,3} at pos
        // 0 with true gives T,T,F,T,T,T and returns 6. target must have room for every run.
        int numAdded = 0;
        for (int length : pattern) {
            for (int j = 0; j < length; j++) {
                target[pos] = startColor;
                ++pos;
            }
            numAdded += length;
            startColor = !startColor;
        }

        return numAdded;
    }

    public int getDefaultMargin() {
        return 10;
    }

    public abstract boolean[] encodeContent(String contents);

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws com.google.zxing.WriterException {
        return encode(contents, format, width, height, null);
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws com.google.zxing.WriterException {
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        } else if (width >= 0 && height >= 0) {
            int sidesMargin = this.getDefaultMargin();
            // A MARGIN hint replaces the default of 10 by parsing its toString, so a non-numeric
            // hint throws NumberFormatException.
            if (hints != null && hints.containsKey(EncodeHintType.MARGIN)) {
                sidesMargin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
            }

            boolean[] code = this.encodeContent(contents);
            return renderResult(code, width, height, sidesMargin);
        } else {
            throw new IllegalArgumentException("Negative size is not allowed. Input: " + width + 'x' + height);
        }
    }

    private static BitMatrix renderResult(boolean[] code, int width, int height, int sidesMargin) {
        int inputWidth = code.length;
        int fullWidth = inputWidth + sidesMargin;
        int outputWidth = Math.max(width, fullWidth);
        int outputHeight = Math.max(1, height);
        // Each module becomes multiple pixels wide, and leftover width is split evenly as padding.
        // For example, 20 modules, margin 10 and width 100 give fullWidth 30, multiple 3 and
        // leftPadding (100 - 60) / 2 = 20. A requested width below fullWidth is raised to
        // fullWidth.
        int multiple = outputWidth / fullWidth;
        int leftPadding = (outputWidth - inputWidth * multiple) / 2;
        BitMatrix output = new BitMatrix(outputWidth, outputHeight);
        int inputX = 0;

        for (int outputX = leftPadding; inputX < inputWidth; outputX += multiple) {
            if (code[inputX]) {
                // Each dark module fills a full-height column strip, and light modules are left
                // unset.
                output.setRegion(outputX, 0, multiple, outputHeight);
            }
            ++inputX;
        }

        return output;
    }
}
