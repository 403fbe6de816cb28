package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.DecodeHintType;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.DetectorResult;

import com.google.zxing.qrcode.decoder.Decoder;
import com.google.zxing.qrcode.decoder.QRCodeDecoderMetaData;
import com.google.zxing.qrcode.detector.Detector;

import java.util.List;
import java.util.Map;

public class QRCodeReader implements com.google.zxing.Reader {

  private static final PointF2[] EMPTY_RESULT_POINTS = new PointF2[0];

  private final Decoder decoder = new Decoder();

  /**
   * Locates the QR code in an image, decodes it, and returns the result.
   *
   * @param image image to decode
   * @return the decoded result
   */
  @Override
  public final DecodeResult2 decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
      throws com.google.zxing.NotFoundException, com.google.zxing.ChecksumException, com.google.zxing.FormatException {
    DecoderResult decoderResult;
    PointF2[] points;
    // With PURE_BARCODE the image is sampled directly, with no finder-pattern detection, so there
    // are no result points to report.
    if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
      BitMatrix bits = extractBitsFromGrid(image.getBlackMatrix());
      decoderResult = decoder.decode(bits, hints);
      points = EMPTY_RESULT_POINTS;
    } else {
      DetectorResult detectorResult = new Detector(image.getBlackMatrix()).detect(hints);
      decoderResult = decoder.decode(detectorResult.getBits(), hints);
      points = detectorResult.getPoints();
    }
    // Mirrored codes carry metadata that flips the points back to image orientation. With the pure
    // path the array is empty.
    if (decoderResult.getOther() instanceof QRCodeDecoderMetaData) {
      ((QRCodeDecoderMetaData) decoderResult.getOther()).applyMirroredCorrection(points);
    }

    DecodeResult2 result = new DecodeResult2(decoderResult.getText(), decoderResult.getRawBytes(), points, BarcodeFormat.QR_CODE);
    
    List<byte[]> byteSegments = decoderResult.getByteSegments();
    if (byteSegments != null) {
      result.putResultMetadata(ResultMetadataKey.BYTE_SEGMENTS, byteSegments);
    }
    String ecLevel = decoderResult.getECLevel();
    if (ecLevel != null) {
      result.putResultMetadata(ResultMetadataKey.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    // The sequence number and parity are attached only for structured-append codes, so readers
    // must tolerate both keys being absent.
    if (decoderResult.hasStructuredAppend()) {
      result.putResultMetadata(ResultMetadataKey.STRUCTURED_APPEND_SEQUENCE,
                               decoderResult.getStructuredAppendSequenceNumber());
      result.putResultMetadata(ResultMetadataKey.STRUCTURED_APPEND_PARITY,
                               decoderResult.getStructuredAppendParity());
    }
 
    return result;
  }

  /**
   * The reader keeps no state between decodes.
   */
  @Override
  public void reset() {
    // do nothing
  }

  /**
   * This method detects a code in a "pure" image -- that is, pure monochrome image
   * which contains only an unrotated, unskewed, image of a code, with some white border
   * around it. This is a specialized method that works exceptionally fast in this special
   * case.
   */
  private static BitMatrix extractBitsFromGrid(BitMatrix image) throws com.google.zxing.NotFoundException {
    int[] leftTopBlack = image.getTopLeftOnBit();
    int[] rightBottomBlack = image.getBottomRightOnBit();
    // An image with no set bit has no code to extract.
    if (leftTopBlack == null || rightBottomBlack == null) {
      throw com.google.zxing.NotFoundException.getNotFoundInstance();
    }

    float moduleSize = computeModuleSize(leftTopBlack, image);

    int top = leftTopBlack[1];
    int bottom = rightBottomBlack[1];
    int left = leftTopBlack[0];
    int right = rightBottomBlack[0];
    
    // Sanity check!
    if (left >= right || top >= bottom) {
      throw com.google.zxing.NotFoundException.getNotFoundInstance();
    }
    
    int matrixHeight = bottom - top;
    int matrixWidth = right - left;
    
    // Sanity check!
    if (matrixHeight != matrixWidth) {
      // Special case, where we have background on the right
      right = left + matrixHeight;
      // For a non-square box, the width is taken to equal the height. If that pushes past the
      // image edge, the image is rejected.
      if (right >= image.getWidth()) {
        throw com.google.zxing.NotFoundException.getNotFoundInstance();
      }
    }
    
    // The +1 counts both end pixels. For example, 21 modules of 4 px span pixels 0 to 83, so (83 +
    // 1) / 4 = 21.
    int matrixWidthInModules = Math.round((right - left + 1) / moduleSize);
    int matrixHeightInModules = Math.round((matrixHeight + 1) / moduleSize);
    if (matrixWidthInModules <= 0 || matrixHeightInModules <= 0) {
      throw com.google.zxing.NotFoundException.getNotFoundInstance();
    }
    if (matrixHeightInModules != matrixWidthInModules) {
      // Only square codes are accepted
      throw com.google.zxing.NotFoundException.getNotFoundInstance();
    }

    // Push in the "border" by half the module width so that we start
    // sampling in the middle of the module. Just in case the image is a little
    // off, this will help recover.
    int nudge = (int) (moduleSize / 2.0f);
    // With 4 px modules the nudge is 2, so the samples fall at 2, 6, 10 and so on.
    top += nudge;
    left += nudge;
    
    // But careful that this does not sample off the edge
    int nudgedTooFarRight = left + (int) ((matrixWidthInModules - 1) * moduleSize) - right;
    // The last sample must not pass right. A pull-back larger than the nudge would move the first
    // sample out of its module, so that case is rejected.
    if (nudgedTooFarRight > 0) {
      if (nudgedTooFarRight > nudge) {
        // Neither way fits; abort
        throw com.google.zxing.NotFoundException.getNotFoundInstance();
      }
      left -= nudgedTooFarRight;
    }
    // See logic above
    int nudgedTooFarDown = top + (int) ((matrixHeightInModules - 1) * moduleSize) - bottom;
    if (nudgedTooFarDown > 0) {
      if (nudgedTooFarDown > nudge) {
        // Neither way fits; abort
        throw com.google.zxing.NotFoundException.getNotFoundInstance();
      }
      top -= nudgedTooFarDown;
    }

    // The result is square here, because unequal module counts were rejected above.
    BitMatrix bits = new BitMatrix(matrixWidthInModules, matrixHeightInModules);
    for (int y = 0; y < matrixHeightInModules; y++) {
      int iOffset = top + (int) (y * moduleSize);
      for (int x = 0; x < matrixWidthInModules; x++) {
        if (image.get(left + (int) (x * moduleSize), iOffset)) {
          bits.set(x, y);
        }
      }
    }
    return bits;
  }

  private static float computeModuleSize(int[] leftTopOnBit, BitMatrix image) throws com.google.zxing.NotFoundException {
    int height = image.getHeight();
    int width = image.getWidth();
    int x = leftTopOnBit[0];
    int y = leftTopOnBit[1];
    boolean inBlack = true;
    int transitions = 0;
    // The walk follows the diagonal from the top-left set bit. The fifth colour change is reached
    // just past the corner pattern, which spans 7 modules.
    while (x < width && y < height) {
      if (inBlack != image.get(x, y)) {
        if (++transitions == 5) {
          break;
        }
        inBlack = !inBlack;
      }
      x++;
      y++;
    }
    // Reaching an edge before the fifth change means no usable pattern was found.
    if (x == width || y == height) {
      throw com.google.zxing.NotFoundException.getNotFoundInstance();
    }
    // For example, 7 modules of 4 px move x by 28, giving 28 / 7 = 4.0.
    return (x - leftTopOnBit[0]) / 7.0f;
  }

}
