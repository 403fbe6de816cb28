/*
 * Makes UPC-A output by delegating to a wrapped EAN13Writer. Only UPC_A is accepted, and the
 * contents are prefixed with a zero digit before the EAN-13 encoder sees them. Width, height and
 * hints are passed through unchanged, and the four-argument overload routes through the
 * five-argument one with null hints.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.EncodeHintType;

import java.util.Map;

/**
 * Encodes a UPC-A barcode as an EAN-13 barcode with a leading zero
 */
public final class UpcAWriter implements com.google.zxing.Writer {
    private final com.google.zxing.oned.EAN13Writer ean13Writer;

    public UpcAWriter() {
        ean13Writer = new com.google.zxing.oned.EAN13Writer();
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
                            Map<EncodeHintType, ?> hints) throws com.google.zxing.WriterException {
        // Any other format, including EAN_13 itself, is rejected with IllegalArgumentException
        // before any encoding.
        if (format != BarcodeFormat.UPC_A) {
            throw new IllegalArgumentException(
                    "Can only encode UPC-A, but got " + format);
        }
        // Prepending '0' turns a 12-digit UPC-A such as 036000291452 into the 13-digit
        // 0036000291452; length and check-digit rules are left to EAN13Writer.
        return ean13Writer.encode('0' + contents, BarcodeFormat.EAN_13, width, height, hints);
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height)
            throws com.google.zxing.WriterException {
        // Null hints are passed on, leaving the EAN-13 writer to its own defaults.
        return encode(contents, format, width, height, null);
    }

}
