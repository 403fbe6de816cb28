/*
 * Encodes text as a PDF417 barcode sized to a requested width and height. encode reads optional
 * hints into the encoder. encodeWithSize generates the symbol, rotates it when its orientation
 * disagrees with the target, and picks the largest whole scale that fits. buildMatrix then copies
 * the result into a matrix framed by a margin.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.encoder.Compaction;
import com.google.zxing.pdf417.encoder.Dimensions;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;

import com.google.zxing.pdf417.encoder.PDF417;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * Renders a PDF417 code as a {@link BitMatrix}.
 */
public final class Pdf417Writer implements com.google.zxing.Writer {

    private static BitMatrix buildMatrix(byte[][] mas, int heightPoint) {
        // The margin pads each side, so both sizes grow by twice its value; the default of 30
        // turns a 100 by 20 symbol into a 160 by 80 matrix.
        int margin = heightPoint * 2;
        BitMatrix matrix = new BitMatrix(mas[0].length + margin, mas.length + margin);
        matrix.clear();
        // Rows are written from the bottom up.
        int hh = matrix.getHeight() - heightPoint - 1;
        int x, y;
        // Source row 0 lands on the lowest row inside the margin, so the symbol is mirrored top to
        // bottom, while columns keep their order, offset by the margin.
        for (y = 0; y < mas.length; y++, hh--) {
            byte[] row = mas[y];
            for (x = 0; x < mas[0].length; x++) {
                if (row[x] == 1)
                    matrix.set(x + heightPoint, hh);
            }
        }
        return matrix;
    }

    private static BitMatrix encodeWithSize(PDF417 encoder, String contents,
            int level, int width, int height, int heightPoint) throws WriterException {
        encoder.generateBarcodeLogic(contents, level);
        // A scale of 1 across and 4 down gives a base size that is used only to decide rotation
        // and the scale factor.
        byte[][] mas = encoder.getBarcodeMatrix().getScaledMatrix(1, 4);
        // Rotation happens when exactly one of the target and the symbol is taller than wide. For
        // example, a 200 wide by 600 high request with a wider-than-tall symbol gets rotated.
        boolean rot = height > width != mas[0].length < mas.length;
        if (rot) {
            mas = rotateMatrix(mas);
        }
        int tw = width / mas[0].length;
        int th = height / mas.length;
        // fac is the whole-number scale that both axes allow. For example, a 300 by 100 base into
        // 900 by 250 gives min(3, 2) = 2.
        int fac = Math.min(tw, th);
        if (fac > 1) {
            mas = encoder.getBarcodeMatrix().getScaledMatrix(fac, fac << 2);
            if (rot) {
                mas = rotateMatrix(mas);
            }
            return buildMatrix(mas, heightPoint);
        } else {
            return buildMatrix(mas, heightPoint);
        }
    }

    /**
     * Rotates the matrix by 90 degrees.
     */
    private static byte[][] rotateMatrix(byte[][] mas) {
        int width = mas[0].length;
        int height = mas.length;
        // Row r becomes column height-1-r and column c becomes row c, which is a clockwise quarter
        // turn.
        byte[][] rot = new byte[width][height];
        int r, c;
        for (r = 0; r < mas.length; r++) {
            int sy = mas.length - 1 - r;
            for (c = 0; c < mas[0].length; c++) {
                rot[c][sy] = mas[r][c];
            }
        }
        return rot;
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
            Map<EncodeHintType, ?> hints) throws WriterException {
        if (format != BarcodeFormat.PDF_417) {
            throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
        }
        int heightPoint = 30;
        PDF417 encoder = new PDF417();
        int errorCorrectionLevel = 2;
        if (hints != null) {

            // Most hint values are read through toString, so strings and typed values both work. A
            // bad compaction name or number throws, while any text other than true reads as false
            // for compact.
            if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) {
                encoder.setCompact(Boolean.valueOf(hints.get(EncodeHintType.PDF417_COMPACT).toString()));
            }

            if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) {
                encoder.setCompaction(Compaction.valueOf(hints.get(EncodeHintType.PDF417_COMPACTION).toString()));
            }

            if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
                Dimensions dimensions = (Dimensions) hints.get(EncodeHintType.PDF417_DIMENSIONS);
                encoder.setDimensions(dimensions.getMaxCols(), dimensions.getMinCols(),
                        dimensions.getMaxRows(), dimensions.getMinRows());
            }

            if (hints.containsKey(EncodeHintType.MARGIN)) {
                heightPoint = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
            }

            if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                errorCorrectionLevel =
                        Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
            }

            if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
                Charset charset = Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString());
                encoder.setEncoding(charset);
            }
        }

        return encodeWithSize(encoder, contents, errorCorrectionLevel, width, height, heightPoint);
    }
}
