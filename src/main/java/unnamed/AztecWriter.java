/*
 * Implements the ZXing Writer interface for Aztec symbols: encode reads the character set,
 * error-correction percentage and layer count from the hints, with fixed defaults. It encodes the
 * text bytes with the ZXing Aztec encoder, then scales the symbol by a whole-number factor and
 * centres it in the requested size. Any other barcode format is rejected with
 * IllegalArgumentException.
 */
package unnamed;

import com.google.zxing.aztec.encoder.AztecCode;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.EncodeHintType;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * This object renders a Aztec code as a {@link BitMatrix}.
 */
public final class AztecWriter implements com.google.zxing.Writer {

    private static BitMatrix encodeWithCharset(String contents,
                                               BarcodeFormat format,
                                               int width,
                                               int height,
                                               Charset charset,
                                               int eccPercent,
                                               int layers) {
        if (format != BarcodeFormat.AZTEC) {
            throw new IllegalArgumentException("Can only encode AZTEC, but got " + format);
        }
        // The text is turned into bytes with the chosen charset before encoding; characters the
        // charset cannot map are replaced by String.getBytes rather than rejected.
        AztecCode aztec = com.google.zxing.aztec.encoder.Encoder.encode(contents.getBytes(charset), eccPercent, layers);

        return renderMatrix(aztec, width, height);
    }

    private static BitMatrix renderMatrix(AztecCode aztec, int width, int height) {
        BitMatrix matrix = aztec.getMatrix();
        if (matrix == null) {
            throw new IllegalStateException();
        }
        int matrixWidth = matrix.getWidth();
        int matrixHeight = matrix.getHeight();
        // The output is never smaller than the symbol itself, so a width or height of 0 still
        // yields a symbol at scale 1.
        int outputWidth = Math.max(width, matrixWidth);
        int outputHeight = Math.max(height, matrixHeight);

        // Integer division keeps modules square and uniform. For a 15x15 symbol into 100x80: scale
        // = min(100/15, 80/15) = min(6, 5) = 5, so the symbol takes 75x75 pixels.
        int scale = Math.min(outputWidth / matrixWidth, outputHeight / matrixHeight);

        // Leftover space is split evenly. Continuing the 15x15 example, left = (100-75)/2 = 12 and
        // top = (80-75)/2 = 2; any odd pixel goes to the right or bottom.
        int leftPadding = (outputWidth - (matrixWidth * scale)) / 2;
        int topPadding = (outputHeight - (matrixHeight * scale)) / 2;

        BitMatrix output = new BitMatrix(outputWidth, outputHeight);

        for (int inputY = 0, outputY = topPadding; inputY < matrixHeight; inputY++, outputY += scale) {
            // Write the contents of this row of the barcode
            for (int inputX = 0, outputX = leftPadding; inputX < matrixWidth; inputX++, outputX += scale) {
                // Each dark module becomes a scale-by-scale block; light modules stay unset in the
                // new BitMatrix.
                if (matrix.get(inputX, inputY)) {
                    output.setRegion(outputX, outputY, scale, scale);
                }
            }
        }

        return output;
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
        return encode(contents, format, width, height, null);
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) {
        // Defaults when no hint is given: ISO-8859-1 text, 33 percent error correction, and layers
        // 0, which leaves the layer count to the encoder.
        Charset charset = StandardCharsets.ISO_8859_1;
        int eccPercent = 33;
        int layers = 0;
        if (hints != null) {
            if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
                // Charset.forName throws for an unknown or unsupported name, so a bad
                // CHARACTER_SET hint fails the whole encode.
                charset = Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString());
            }

            if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                // Hint values are read through toString and parseInt, so both Integer and numeric
                // String values work; anything else throws NumberFormatException.
                eccPercent = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
            }

            if (hints.containsKey(EncodeHintType.AZTEC_LAYERS)) {
                layers = Integer.parseInt(hints.get(EncodeHintType.AZTEC_LAYERS).toString());
            }
        }

        return encodeWithCharset(contents, format, width, height, charset, eccPercent, layers);
    }
}
