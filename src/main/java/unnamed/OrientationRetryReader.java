package unnamed;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.common.BitArray;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

/**
 * Base for one-dimensional readers. It scans single rows outward from the middle of the image and
 * retries each row reversed for upside-down codes. In decode() it can also retry once on a
 * counter-clockwise rotated copy.
 */
public abstract class OrientationRetryReader implements com.google.zxing.Reader{

    private DecodeResult2 decodeWithSearch(BinaryBitmap image, Map<DecodeHintType,?> hints) throws NotFoundException {
        DecodeResult2 result = null;
        BitArray row;
        int middle;
        int step;
        boolean tryHarder;

        int width = image.getWidth();
        int height = image.getHeight();
        row = new BitArray(width);

        tryHarder = hints != null && hints.containsKey(DecodeHintType.TRY_HARDER);
        // Row spacing is height/32 normally and height/256 with TRY_HARDER; for height 640 that
        // gives 20 and 2. Math.max keeps it at least 1 so short images still move away from the
        // middle row.
        step = Math.max(1, height >> (tryHarder ? 8 : 5));
        // With TRY_HARDER up to height attempts are allowed, but the bounds check below usually
        // ends the loop first.
        int maximumAttempts = tryHarder ? height : 15;
        middle = height / 2;

        for (int attempt = 0; attempt < maximumAttempts; attempt++) {
            // Offsets from the middle run 0, -step, +step, -2*step, +2*step, and so on.
            int rowStep = (attempt + 1) / 2;
            boolean isAbove = (attempt & 0x01) == 0; // i.e. is attempt even?
            int rowNumber = middle + rowStep * step * (isAbove ? 1 : -1);
            // The scan stops at the first row outside the image, even if rows remain on the other
            // side.
            if (rowNumber < 0 || rowNumber >= height) {
                // Oops, if we run off the top or bottom, stop
                break;
            }
            try {
                // The same BitArray is reused as the buffer for every row. A row that cannot be
                // binarized is skipped.
                row = image.getBlackRow(rowNumber, row);
            } catch (NotFoundException e) {
                continue;
            }
            // While we have the image data in a BitArray, it's fairly cheap to reverse it in place to
            // handle decoding upside down barcodes.
            for (int retriesBackwards = 0; retriesBackwards < 2; retriesBackwards++) {
                if (retriesBackwards == 1) {
                    // Reversing in place is enough because the next attempt refills the row from
                    // the image.
                    row.reverse();
                    // For the reversed pass the point-callback hint is dropped, since points found
                    // there are mirrored. The reassigned hints stay in use for every later row,
                    // including forward passes.
                    if (hints != null && hints.containsKey(DecodeHintType.NEED_RESULT_POINT_CALLBACK)) {
                        Map<DecodeHintType,Object> newHints = new EnumMap<>(DecodeHintType.class);
                        newHints.putAll(hints);
                        newHints.remove(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
                        hints = newHints;
                    }
                }
                try {
                    result = decodeRow(rowNumber, row, hints);
                    if (retriesBackwards == 1) {
                        result.putResultMetadata(ResultMetadataKey.ORIENTATION, 180);
                        PointF2[] points = result.getResultPoints();
                        if (points != null) {
                            // Maps x back into unreversed coordinates as width - x - 1; with width
                            // 100, x 10 becomes 89. Only the first two points are mapped, so the
                            // result must carry at least two.
                            points[0] = new PointF2(width - points[0].getX() - 1, points[0].getY());
                            points[1] = new PointF2(width - points[1].getX() - 1, points[1].getY());
                        }
                    }
                    return result;
                } catch (ReaderException re) {
                    // continue
                }
            }
        }

        // Reached only after every row failed both ways. Checksum and format failures from
        // decodeRow are swallowed as ReaderException.
        throw NotFoundException.getNotFoundInstance();
    }


    /**
     * Determines how closely a set of observed counts of runs of black/white values matches a given
     * target pattern. This is reported as the ratio of the total variance from the expected pattern
     * proportions across all pattern elements, to the length of the pattern.
     *
     * @param counters observed counters
     * @param pattern expected pattern
     * @param maxIndividualVariance The most any counter can differ before we give up
     * @return ratio of total variance between counters and pattern compared to total pattern size
     */
    protected static float patternVariance(int[] counters, int[] pattern, float maxIndividualVariance) {
        // pattern must have at least counters.length entries.
        int numCounters = counters.length;
        int total = 0;
        int patternLength = 0;
        for (int i = 0; i < numCounters; i++) {
            total += counters[i];
            patternLength += pattern[i];
        }
        if (total < patternLength) {
            // If we don't even have one pixel per unit of bar width, assume this is too small
            // to reliably match, so fail:
            return Float.POSITIVE_INFINITY;
        }
        // Pixels per pattern unit. For counters {2,4,2} and pattern {1,2,1}: total 8,
        // patternLength 4, unit 2. The allowed variance is then scaled from units to pixels.
        float unitBarWidth = (float) total / patternLength;
        maxIndividualVariance *= unitBarWidth;

        float totalVariance = 0.0f;
        for (int x = 0; x < numCounters; x++) {
            int counter = counters[x];
            float scaledPattern = pattern[x] * unitBarWidth;
            float variance = counter > scaledPattern ? counter - scaledPattern : scaledPattern - counter;
            if (variance > maxIndividualVariance) {
                return Float.POSITIVE_INFINITY;
            }
            totalVariance += variance;
        }
        // Average deviation per pixel, so an exact match gives 0.
        return totalVariance / total;
    }

    /**
     * Records the size of successive runs of white and black pixels in a row, starting at a given point.
     * The values are recorded in the given array, and the number of runs recorded is equal to the size
     * of the array. If the row starts on a white pixel at the given start point, then the first count
     * recorded is the run of white pixels starting from that point; likewise it is the count of a run
     * of black pixels if the row begin on a black pixels at that point.
     *
     * @param row row to count from
     * @param start offset into row to start at
     * @param counters array into which to record counts
     * @throws NotFoundException if counters cannot be filled entirely from row before running out
     *   of pixels
     */
    protected static void recordPattern(BitArray row, int start, int[] counters) throws NotFoundException {
        int numCounters = counters.length;
        // Counters are cleared first because runs are accumulated with ++.
        Arrays.fill(counters, 0, numCounters, 0);
        int end = row.getSize();
        if (start >= end) {
            throw NotFoundException.getNotFoundInstance();
        }
        // Starting with the opposite colour makes the first pixel count into counters[0].
        boolean isWhite = !row.get(start);
        int counterPosition = 0;
        int i = start;
        while (i < end) {
            if (row.get(i) != isWhite) {
                counters[counterPosition]++;
            } else {
                counterPosition++;
                if (counterPosition == numCounters) {
                    break;
                } else {
                    counters[counterPosition] = 1;
                    isWhite = !isWhite;
                }
            }
            i++;
        }
        // If we read fully the last section of pixels and filled up our counters -- or filled
        // the last counter but ran off the side of the image, OK. Otherwise, a problem.
        if (!(counterPosition == numCounters || (counterPosition == numCounters - 1 && i == end))) {
            throw NotFoundException.getNotFoundInstance();
        }
    }

    /**
     * Records the size of successive runs of white and black pixels in a row, <em>ending</em> at a given point
     * in the order encountered when walking <em>backwards</em>. The values are recorded in the given array, and the
     * number of runs recorded is equal to the size of the array. If the row ends on a white pixel at about a given
     * point, then the first count recorded is the run of white pixels starting from that point moving toward lower indexes;
     * likewise it is the count of a run of black pixels if the row ends on a black pixels at that point.
     *
     * @param row row to count from
     * @param end offset into row to end at, exclusive
     * @param counters array into which to record counts
     * @throws NotFoundException if counters cannot be filled entirely from row before running out
     *   of pixels
     */
    protected static void recordPatternInReverse(BitArray row,
                                                 int end,
                                                 int[] counters) throws NotFoundException {
        int numTransitionsLeft = counters.length;
        // end must be a valid index because it is read here. The loop walks back over
        // counters.length + 1 transitions, so end stops on the pixel just before the first
        // recorded run. Reaching index 0 first throws.
        boolean last = row.get(end);
        while (end > 0 && numTransitionsLeft >= 0) {
            if (row.get(--end) != last) {
                numTransitionsLeft--;
                last = !last;
            }
        }
        if (numTransitionsLeft >= 0) {
            throw NotFoundException.getNotFoundInstance();
        }
        recordPattern(row, end + 1, counters);
    }

    /**
     * Attempts to decode a one-dimensional barcode format given a single row of an image.
     *
     * @param rowNumber row number from top of the row
     * @param row the black/white pixel data of the row
     * @param hints decode hints
     * @return result which the row encodes
     * @throws NotFoundException if no potential barcode is found
     * @throws ChecksumException if a potential barcode is found but does not pass its checksum
     * @throws FormatException if a potential barcode is found but format is invalid
     */
    public abstract DecodeResult2 decodeRow(int rowNumber, BitArray row, Map<DecodeHintType,?> hints)
            throws NotFoundException, ChecksumException, FormatException;

    /**
     * Locates and decodes a barcode in some format within an image. This method also accepts
     * hints, each possibly associated to some data, which may help the implementation decode.
     *
     * @param image image of barcode to decode
     * @param hints passed to {@link #decodeRow(int, BitArray, Map)}
     * @return result which the image encodes
     * @throws NotFoundException if no potential barcode is found
     * @throws FormatException if a potential barcode is found but format is invalid
     */
    @Override
    public DecodeResult2 decode(BinaryBitmap image, Map<DecodeHintType,?> hints) throws NotFoundException, FormatException {
        try {
            return decodeWithSearch(image, hints);
        } catch (NotFoundException nfe) {
            // The rotated retry needs both TRY_HARDER and rotation support; otherwise the original
            // exception is rethrown.
            boolean tryHarder = hints != null && hints.containsKey(DecodeHintType.TRY_HARDER);
            if (tryHarder && image.isRotateSupported()) {
                BinaryBitmap rotatedImage = image.rotateCounterClockwise();
                // A failure here propagates as the NotFoundException of the rotated search.
                DecodeResult2 result = decodeWithSearch(rotatedImage, hints);
                // Record that we found it rotated 90 degrees CCW / 270 degrees CW
                Map<ResultMetadataKey,Object> metadata = result.getResultMetadata();
                int orientation = 270;
                if (metadata != null && metadata.containsKey(ResultMetadataKey.ORIENTATION)) {
                    // But if we found it reversed in decodeWithSearch(), make sure we enter correct value here
                    orientation = (orientation + (Integer) metadata.get(
                            ResultMetadataKey.ORIENTATION)) % 360;
                }
                result.putResultMetadata(ResultMetadataKey.ORIENTATION, orientation);
                // Update result points
                PointF2[] points = result.getResultPoints();
                if (points != null) {
                    int height = rotatedImage.getHeight();
                    for (int i = 0; i < points.length; i++) {
                        // A point (x, y) in the rotated image maps back to (height - y - 1, x),
                        // using the rotated image's height. With height 200, (30, 50) becomes
                        // (149, 30).
                        points[i] = new PointF2(height - points[i].getY() - 1, points[i].getX());
                    }
                }
                return result;
            } else {
                throw nfe;
            }
        }
    }

    @Override
    public void reset() {
        // do nothing
    }
}
