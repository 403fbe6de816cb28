/*
 * Decodes one row of a one-dimensional barcode by trying several format readers in turn. The
 * constructor chooses the readers once, from the possible-formats hint. decodeRow returns the
 * first result any of them produces, and reset forwards to each one.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.oned.Code39Reader;
import com.google.zxing.DecodeHintType;
import com.google.zxing.oned.ITFReader;

import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.common.BitArray;
import com.google.zxing.oned.Code128Reader;
import com.google.zxing.oned.MultiFormatUPCEANReader;
import com.google.zxing.oned.rss.RSS14Reader;
import com.google.zxing.oned.rss.expanded.RSSExpandedReader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class MultiFormatOneDReader extends OrientationRetryReader {

	private final OrientationRetryReader[] readers;

	public MultiFormatOneDReader(Map<DecodeHintType, ?> hints) {
		// The cast is unchecked, so the hint value must really be a collection of BarcodeFormat.
		Collection<BarcodeFormat> possibleFormats = hints == null ? null :
				(Collection<BarcodeFormat>) hints.get(DecodeHintType.POSSIBLE_FORMATS);
		// Any non-null value under this key turns check-digit handling on; the value itself is not
		// read.
		boolean useCode39CheckDigit = hints != null &&
				hints.get(DecodeHintType.ASSUME_CODE_39_CHECK_DIGIT) != null;
		Collection<OrientationRetryReader> readers = new ArrayList<>();
		if (possibleFormats != null) {
			if (possibleFormats.contains(BarcodeFormat.EAN_13) ||
					possibleFormats.contains(BarcodeFormat.UPC_A) ||
					possibleFormats.contains(BarcodeFormat.EAN_8) ||
					possibleFormats.contains(BarcodeFormat.UPC_E)) {
				readers.add(new MultiFormatUPCEANReader(hints));
			}
			if (possibleFormats.contains(BarcodeFormat.CODE_39)) {
				readers.add(new Code39Reader(useCode39CheckDigit));
			}
			if (possibleFormats.contains(BarcodeFormat.CODE_93)) {
				readers.add(new Code93Reader());
			}
			if (possibleFormats.contains(BarcodeFormat.CODE_128)) {
				readers.add(new Code128Reader());
			}
			if (possibleFormats.contains(BarcodeFormat.ITF)) {
				readers.add(new ITFReader());
			}
			if (possibleFormats.contains(BarcodeFormat.CODABAR)) {
				readers.add(new CodabarReader());
			}
			if (possibleFormats.contains(BarcodeFormat.RSS_14)) {
				readers.add(new RSS14Reader());
			}
			if (possibleFormats.contains(BarcodeFormat.RSS_EXPANDED)) {
				readers.add(new RSSExpandedReader());
			}
		}

		// Reached when there is no formats hint or none of its formats has a reader here. For
		// example, a set holding only QR_CODE leaves the list empty, so all eight readers are
		// added. The Code 39 reader here is built without the check-digit flag.
		if (readers.isEmpty()) {
			readers.add(new MultiFormatUPCEANReader(hints));
			readers.add(new Code39Reader());
			readers.add(new CodabarReader());
			readers.add(new Code93Reader());
			readers.add(new Code128Reader());
			readers.add(new ITFReader());
			readers.add(new RSS14Reader());
			readers.add(new RSSExpandedReader());
		}

		this.readers = readers.toArray(new OrientationRetryReader[readers.size()]);
	}

	@Override
	public DecodeResult2 decodeRow(int rowNumber, BitArray row, Map<DecodeHintType,?> hints)
			throws NotFoundException {

		// Order matters: the first reader that does not throw wins. A ReaderException from one
		// reader is swallowed so the next reader gets the same row.
		for (OrientationRetryReader reader : readers) {
			try {
				return reader.decodeRow(rowNumber, row, hints);
			} catch (ReaderException re) {
				// continue
			}
		}

		// Reached only when every reader threw. It reports failure with the library's shared
		// NotFoundException instance.
		throw NotFoundException.getNotFoundInstance();
	}

	@Override
	public void reset() {
		for (OrientationRetryReader reader : readers) {
			reader.reset();
		}
	}

}
