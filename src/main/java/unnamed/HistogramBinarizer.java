package unnamed;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.Binarizer;
import com.google.zxing.LuminanceSource;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;

/**
 * Binarizer that picks a single black point from a histogram of luminance values.
 * Rows are sharpened before thresholding; the full matrix is not.
 */
public class HistogramBinarizer extends Binarizer {

    private static final byte[] EMPTY_BYTES = new byte[0];
    /**
     * Five bits keep only the top of each 8-bit luminance, giving 32 buckets with a shift of 3;
     * for example, pixel 200 falls into bucket 25.
     */
    private static final int LUMINANCE_BITS = 5;
    private static final int LUMINANCE_SHIFT = 8 - LUMINANCE_BITS;
    private static final int LUMINANCE_BUCKETS = 1 << LUMINANCE_BITS;

    private byte[] rowBuffer;
    private final int[] histogram;

    public HistogramBinarizer(LuminanceSource source) {
        super(source);
        rowBuffer = EMPTY_BYTES;
        histogram = new int[LUMINANCE_BUCKETS];
    }

    /**
     * Returns the lowest luminance of the chosen valley bucket, and throws NotFoundException when
     * the two peaks are too close to separate black from white.
     */
    private static int findThreshold(int[] histogram) throws NotFoundException {
        int numBuckets = histogram.length;
        int maxBucketCount = 0;

        // Find the tallest peak in the histogram.
        int firstPeak = 0;
        int firstPeakSize = 0;
        for (int x = 0; x < numBuckets; x++) {
            if (histogram[x] > firstPeakSize) {
                firstPeak = x;
                firstPeakSize = histogram[x];
            }
            if (histogram[x] > maxBucketCount) {
                maxBucketCount = histogram[x];
            }
        }

        // Find the second-tallest peak which is somewhat far from the tallest peak.
        int secondPeak = 0;
        int secondPeakScore = 0;
        for (int x = 0; x < numBuckets; x++) {
            int distanceToBiggest = x - firstPeak;
            // Encourage more distant second peaks by multiplying by square of distance.
            int score = histogram[x] * distanceToBiggest * distanceToBiggest;
            if (score > secondPeakScore) {
                secondPeak = x;
                secondPeakScore = score;
            }
        }

        // Put firstPeak first
        if (firstPeak > secondPeak) {
            int temp = firstPeak;
            firstPeak = secondPeak;
            secondPeak = temp;
        }

        // If the two peaks are very close, there is too little dynamic range
        // to tell black from white.
        // "Close" is "<= 1/16 of the total histogram buckets apart"
        if (secondPeak - firstPeak <= numBuckets >> 4) {
            throw NotFoundException.getNotFoundInstance();
        }

        // Find a valley between them that is low and closer to the white peak
        int bestValley = secondPeak - 1;
        // Every score below is non-negative because histogram[x] never exceeds maxBucketCount, so
        // -1 lets the first candidate win.
        int bestValleyScore = -1;
        for (int x = secondPeak - 1; x > firstPeak; x--) {
            int fromFirst = x - firstPeak;
            // Favor a "valley" that is far from the black peak and has a low value.
            int score = fromFirst * fromFirst * (secondPeak - x) *
                    (maxBucketCount - histogram[x]);
            if (score > bestValleyScore) {
                bestValley = x;
                bestValleyScore = score;
            }
        }

        // This converts a bucket back to a luminance; for example, valley 12 becomes 12 << 3 = 96.
        return bestValley << LUMINANCE_SHIFT;
    }

    /**
     * The row buffer only ever grows and is reused across calls. The histogram must be zeroed
     * because the callers only add to it.
     */
    private void prepareBuffers(int width) {
        if (rowBuffer.length < width) {
            rowBuffer = new byte[width];
        }

        // Zero out histogram
        for (int x = 0; x < LUMINANCE_BUCKETS; x++) {
            histogram[x] = 0;
        }
    }

    /**
     * Does not sharpen the data.
     */
    @Override
    public BitMatrix getBlackMatrix() throws NotFoundException {
        LuminanceSource source = getLuminanceSource();
        int width = source.getWidth();
        int height = source.getHeight();
        BitMatrix matrix = new BitMatrix(width, height);

        // Build the histogram from the middle part of four sampled rows.
        prepareBuffers(width);
        int[] localBuckets = histogram;
        // This samples rows at 1/5 through 4/5 of the height and the middle 3/5 of each row; for
        // example, height 100 gives rows 20, 40, 60 and 80.
        for (int y = 1; y < 5; y++) {
            int row = height * y / 5;
            byte[] localLuminances = source.getRow(row, rowBuffer);
            int right = (width << 2) / 5;
            for (int x = width / 5; x < right; x++) {
                int pixel = localLuminances[x] & 0xff;
                localBuckets[pixel >> LUMINANCE_SHIFT]++;
            }
        }
        int blackPoint = findThreshold(localBuckets);

        // The full luminance matrix is read only after a black point was found.
        byte[] localLuminances = source.getMatrix();
        for (int y = 0; y < height; y++) {
            // The matrix is indexed row-major with a stride of width.
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                int pixel = localLuminances[offset + x] & 0xff;
                if (pixel < blackPoint) {
                    matrix.set(x, y);
                }
            }
        }

        return matrix;
    }

    // Applies simple sharpening to the row data before thresholding.
    @Override
    public BitArray getBlackRow(int y, BitArray row) throws NotFoundException {
        LuminanceSource source = getLuminanceSource();
        int width = source.getWidth();
        // A caller's row is reused only when it is wide enough, and it is cleared first.
        if (row == null || row.getSize() < width) {
            row = new BitArray(width);
        } else {
            row.clear();
        }

        prepareBuffers(width);
        byte[] localLuminances = source.getRow(y, rowBuffer); // May actually be bigger than width
        int[] localBuckets = histogram; // counts, one per luminance bucket
        for (int x = 0; x < width; x++) {
            int pixel = localLuminances[x] & 0xff;
            localBuckets[pixel >> LUMINANCE_SHIFT]++;
        }
        int blackPoint = findThreshold(localBuckets);

        int rowWidth = width;
        // Rows narrower than 3 pixels are thresholded raw. In the filtered path the first and last
        // pixels are never set.
        if (rowWidth < 3) {
            // Special case for very small images
            for (int x = 0; x < rowWidth; x++) {
                int val = localLuminances[x] & 0xff;
                if (val < blackPoint) {
                    row.set(x);
                }
            }
        } else {
            int left = localLuminances[0] & 0xff;
            int center = localLuminances[1] & 0xff;
            for (int x = 1; x < rowWidth - 1; x++) {
                int right = localLuminances[x + 1] & 0xff;
                // A simple -1 4 -1 box filter with a weight of 2.
                int luminance = ((center << 2) - left - right) / 2;
                if (luminance < blackPoint) {
                    row.set(x);
                }
                // Slides the three-pixel window one step right, so each pixel is read only once.
                left = center;
                center = right;
            }
        }
        return row;
    }

    @Override
    public Binarizer createBinarizer(LuminanceSource source) {
        return new HistogramBinarizer(source);
    }

}
