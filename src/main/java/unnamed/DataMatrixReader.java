/*
 * Implements the ZXing Reader contract for Data Matrix symbols. It takes the image's black
 * BitMatrix, turns it into a grid of module bits, decodes that grid with the shared Decoder, and
 * wraps the text, raw bytes, points and any metadata in a Result. With the PURE_BARCODE hint it
 * skips detection and samples the grid itself from the bounding box of set pixels. That path
 * assumes an upright symbol with nothing else in the image. Without the hint, Detector locates the
 * symbol first. The reader keeps no per-call state, so reset has nothing to clear.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.DecodeHintType;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.DetectorResult;

import java.util.List;
import java.util.Map;

import com.google.zxing.datamatrix.decoder.Decoder;
import com.google.zxing.datamatrix.detector.Detector;

public final class DataMatrixReader implements com.google.zxing.Reader {

    /**
     * Shared empty array used as the result points in pure mode, since no detector ran to find
     * corners.
     */
    private static final com.google.zxing.ResultPoint[] NO_POINTS = new com.google.zxing.ResultPoint[0];

    private final Decoder decoder = new Decoder();

    @Override
    public com.google.zxing.Result decode(BinaryBitmap image)
            throws com.google.zxing.NotFoundException, com.google.zxing.ChecksumException, com.google.zxing.FormatException {
        return decode(image, null);
    }

    @Override
    public com.google.zxing.Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
            throws com.google.zxing.NotFoundException, com.google.zxing.ChecksumException, com.google.zxing.FormatException {
        DecoderResult decoderResult;
        com.google.zxing.ResultPoint[] points;
        // Only the presence of the PURE_BARCODE key matters; its value is never read.
        if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            BitMatrix bits = extractBits(image.getBlackMatrix());
            decoderResult = decoder.decode(bits);
            points = NO_POINTS;
        } else {
            DetectorResult detectorResult = new Detector(image.getBlackMatrix()).detect();
            decoderResult = decoder.decode(detectorResult.getBits());
            points = detectorResult.getPoints();
        }

        com.google.zxing.Result result = new com.google.zxing.Result(
                decoderResult.getText(),
                decoderResult.getRawBytes(),
                points,
                BarcodeFormat.DATA_MATRIX);
        List<byte[]> byteSegments = decoderResult.getByteSegments();
        // Metadata keys are added only when the decoder produced a value, so callers see them
        // absent rather than mapped to null.
        if (byteSegments != null) {
            result.putMetadata(com.google.zxing.ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.getECLevel();
        if (ecLevel != null) {
            result.putMetadata(com.google.zxing.ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }

    @Override
    public void reset() {
        // do nothing
    }

    /**
     * The grid bounds are the first and last set pixels, and module size is measured from the
     * top-left run. Width and height are the box spans divided by that size. An image with no set
     * pixel throws NotFoundException.
     */
    private static BitMatrix extractBits(BitMatrix matrix) throws com.google.zxing.NotFoundException {
        int[] leftTopBlack = matrix.getTopLeftOnBit();
        int[] rightBottomBlack = matrix.getBottomRightOnBit();
        if (leftTopBlack == null || rightBottomBlack == null) {
            throw com.google.zxing.NotFoundException.getNotFoundInstance();
        }

        int moduleSize = measureModuleSize(leftTopBlack, matrix);

        int top = leftTopBlack[1];
        int bottom = rightBottomBlack[1];
        int left = leftTopBlack[0];
        int right = rightBottomBlack[0];

        // Integer division drops a partial module. For example, a box from x=10 to x=49 with
        // module size 4 gives (49-10+1)/4 = 10 columns.
        int matrixWidth = (right - left + 1) / moduleSize;
        int matrixHeight = (bottom - top + 1) / moduleSize;
        // Zero results when the box is narrower or shorter than one module.
        if (matrixWidth <= 0 || matrixHeight <= 0) {
            throw com.google.zxing.NotFoundException.getNotFoundInstance();
        }

        // Push in the "border" by half the module width so that we start
        // sampling in the middle of the module. Just in case the image is a
        // little off, this will help recover.
        int nudge = moduleSize / 2;
        top += nudge;
        left += nudge;

        // Now just read off the bits
        BitMatrix bits = new BitMatrix(matrixWidth, matrixHeight);
        for (int y = 0; y < matrixHeight; y++) {
            // Cell (x, y) is sampled at (left + x*moduleSize, top + y*moduleSize) after the nudge.
            // With size 4 and left 10, the nudged left is 12, so column 2 reads pixel 12+8 = 20.
            int iOffset = top + y * moduleSize;
            for (int x = 0; x < matrixWidth; x++) {
                if (matrix.get(left + x * moduleSize, iOffset)) {
                    bits.set(x, y);
                }
            }
        }
        return bits;
    }

    /**
     * Walks right along the row of the top-left set pixel until the first unset pixel, and takes
     * that run length as the module size. For example, set pixels at x=10..13 with x=14 clear give
     * 4.
     */
    private static int measureModuleSize(int[] leftTopBlack, BitMatrix matrix) throws com.google.zxing.NotFoundException {
        int width = matrix.getWidth();
        int x = leftTopBlack[0];
        int y = leftTopBlack[1];
        while (x < width && matrix.get(x, y)) {
            x++;
        }
        // A run that reaches the image edge has no end, so the symbol is treated as not found.
        if (x == width) {
            throw com.google.zxing.NotFoundException.getNotFoundInstance();
        }

        int moduleSize = x - leftTopBlack[0];
        // A size of 0 would make the divisions in extractBits fail, so it is rejected here.
        if (moduleSize == 0) {
            throw com.google.zxing.NotFoundException.getNotFoundInstance();
        }
        return moduleSize;
    }

}
