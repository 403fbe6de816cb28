package unnamed;

import com.google.zxing.aztec.AztecReader;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.maxicode.MaxiCodeReader;
import com.google.zxing.pdf417.PDF417Reader;
import com.google.zxing.Reader;

import com.google.zxing.ReaderException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/**
 * Decodes an image by trying each configured barcode reader in turn.
 */
public final class MultiFormatReader implements Reader {

  private Map<DecodeHintType,?> hints;
  private Reader[] readers;

  /**
   * Returns the first successful result, trying readers in array order. A failure of type ReaderException moves
   * on to the next reader. With no readers, or when all fail, NotFoundException is thrown.
   */
  private DecodeResult2 decodeInternal(BinaryBitmap image) throws com.google.zxing.NotFoundException {
    if (readers != null) {
      for (Reader reader : readers) {
        try {
          return reader.decode(image, hints);
        } catch (ReaderException re) {
          // continue
        }
      }
    }
    throw com.google.zxing.NotFoundException.getNotFoundInstance();
  }

  /**
   * Decode an image using the hints provided.
   *
   * @param image The pixel data to decode
   * @param hints The hints to use, clearing the previous state.
   * @return The contents of the image
   * @throws com.google.zxing.NotFoundException if no reader decodes the image
   */
  @Override
  public DecodeResult2 decode(BinaryBitmap image, Map<DecodeHintType,?> hints) throws com.google.zxing.NotFoundException {
    // The reader list is rebuilt on every call, even when the hints are unchanged.
    setHints(hints);
    return decodeInternal(image);
  }

  /**
   * Decode an image using the hints set by a previous call to setHints(); if no readers
   * were set up yet, the defaults are used.
   *
   * @param image The pixel data to decode
   * @return The contents of the image
   * @throws com.google.zxing.NotFoundException if no reader decodes the image
   */
  public DecodeResult2 decodeWithDefaults(BinaryBitmap image) throws com.google.zxing.NotFoundException {
    // Once readers exist they are reused, together with whatever hints built them.
    if (readers == null) {
      // If readers are not set call setHints(null) to set defaults
      setHints(null);
    }
    return decodeInternal(image);
  }

  /**
   * Stores the hints and builds the list of readers for the requested formats.
   *
   * @param hints The hints to use, clearing the previous state.
   */
  public void setHints(Map<DecodeHintType,?> hints) {
    this.hints = hints;

    // Only the presence of TRY_HARDER matters; its value is never read.
    boolean tryHarder = hints != null && hints.containsKey(DecodeHintType.TRY_HARDER);
    @SuppressWarnings("unchecked")
    Collection<BarcodeFormat> formats =
        hints == null ? null : (Collection<BarcodeFormat>) hints.get(DecodeHintType.POSSIBLE_FORMATS);
    Collection<Reader> readers = new ArrayList<>();
    if (formats != null) {
      boolean addOneDReader =
          formats.contains(BarcodeFormat.UPC_A) ||
          formats.contains(BarcodeFormat.UPC_E) ||
          formats.contains(BarcodeFormat.EAN_13) ||
          formats.contains(BarcodeFormat.EAN_8) ||
          formats.contains(BarcodeFormat.CODABAR) ||
          formats.contains(BarcodeFormat.CODE_39) ||
          formats.contains(BarcodeFormat.CODE_93) ||
          formats.contains(BarcodeFormat.CODE_128) ||
          formats.contains(BarcodeFormat.ITF) ||
          formats.contains(BarcodeFormat.RSS_14) ||
          formats.contains(BarcodeFormat.RSS_EXPANDED);
      // Put 1D readers upfront in "normal" mode
      if (addOneDReader && !tryHarder) {
        // In normal mode the 1D reader goes first. With TRY_HARDER it goes last instead, as below.
        readers.add(new MultiFormatOneDReader(hints));
      }
      if (formats.contains(BarcodeFormat.QR_CODE)) {
        readers.add(new QRCodeReader());
      }
      if (formats.contains(BarcodeFormat.DATA_MATRIX)) {
        readers.add(new DataMatrixReader());
      }
      if (formats.contains(BarcodeFormat.AZTEC)) {
        readers.add(new AztecReader());
      }
      if (formats.contains(BarcodeFormat.PDF_417)) {
        readers.add(new PDF417Reader());
      }
      if (formats.contains(BarcodeFormat.MAXICODE)) {
        readers.add(new MaxiCodeReader());
      }
      // At end in "try harder" mode
      if (addOneDReader && tryHarder) {
        readers.add(new MultiFormatOneDReader(hints));
      }
    }
    // This is also reached when the formats collection is empty or names none of the formats
    // checked above. In that case every reader is used.
    if (readers.isEmpty()) {
      if (!tryHarder) {
        readers.add(new MultiFormatOneDReader(hints));
      }
      readers.add(new QRCodeReader());
      readers.add(new DataMatrixReader());
      readers.add(new AztecReader());
      readers.add(new PDF417Reader());
      readers.add(new MaxiCodeReader());

      if (tryHarder) {
        readers.add(new MultiFormatOneDReader(hints));
      }
    }
    this.readers = readers.toArray(new Reader[readers.size()]);
  }

  @Override
  public void reset() {
    // Before any setHints call there are no readers, so this does nothing.
    if (readers != null) {
      for (Reader reader : readers) {
        reader.reset();
      }
    }
  }

}
