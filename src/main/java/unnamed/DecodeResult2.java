/*
 * Holds one barcode decode result: the decoded text, the raw bytes with their bit count, the
 * detected points, the format, a timestamp and optional metadata. The constructors chain down to
 * the six-argument one, which fills in the current time when none is given and eight bits per raw
 * byte when no bit count is given. Points and metadata can still change after construction. New
 * points are appended by copying into a fresh array, and metadata is merged in or set key by key
 * into a map created on first use.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;

import java.util.EnumMap;
import java.util.Map;

public final class DecodeResult2 {

    private final String text;
    private final byte[] rawBytes;
    private final int numBits;
    private PointF2[] resultPoints;
    private final BarcodeFormat format;
    private Map<ResultMetadataKey, Object> resultMetadata;
    private final long timestamp;

    public DecodeResult2(String text, byte[] rawBytes, PointF2[] resultPoints, BarcodeFormat format) {
        this(text, rawBytes, resultPoints, format, System.currentTimeMillis());
    }

    /**
     * If no points are held yet, newPoints is taken as is, even when it is null or empty.
     * Otherwise a non-empty array is joined after the old points, so 2 held plus 3 new gives a
     * 5-element array, and a null or empty one is ignored.
     */
    public void addResultPoints(PointF2[] newPoints) {
        PointF2[] oldPoints = this.resultPoints;
        if (oldPoints == null) {
            this.resultPoints = newPoints;
        } else {
            if (newPoints != null && newPoints.length > 0) {
                PointF2[] allPoints = new PointF2[oldPoints.length + newPoints.length];
                System.arraycopy(oldPoints, 0, allPoints, 0, oldPoints.length);
                System.arraycopy(newPoints, 0, allPoints, oldPoints.length, newPoints.length);
                this.resultPoints = allPoints;
            }
        }
    }


    /**
     * The first map passed in becomes the stored map itself, so later putAll and putResultMetadata
     * calls write into the caller's map. A null argument is ignored.
     */
    public void addResultMetadata(Map<ResultMetadataKey, Object> metadata) {
        if (metadata != null) {
            Map<ResultMetadataKey, Object> oldMetadata = this.resultMetadata;
            if (oldMetadata == null) {
                this.resultMetadata = metadata;
            } else {
                oldMetadata.putAll(metadata);
            }
        }
    }


    public void putResultMetadata(ResultMetadataKey type, Object value) {
        if (resultMetadata == null) {
            resultMetadata = new EnumMap<>(ResultMetadataKey.class);
        }

        resultMetadata.put(type, value);
    }

    public DecodeResult2(String text, byte[] rawBytes, PointF2[] resultPoints,
                         BarcodeFormat format, long timestamp) {
        // Derives the bit count from the byte length, so 3 raw bytes give 24 bits, and null
        // rawBytes give 0.
        this(text, rawBytes, rawBytes == null ? 0 : 8 * rawBytes.length, resultPoints, format,
                timestamp);
    }

    public DecodeResult2(String text, byte[] rawBytes, int numBits, PointF2[] resultPoints,
                         BarcodeFormat format, long timestamp) {
        this.text = text;
        this.rawBytes = rawBytes;
        this.numBits = numBits;
        this.resultPoints = resultPoints;
        this.format = format;
        this.resultMetadata = null;
        this.timestamp = timestamp;
    }

    public BarcodeFormat getFormat() {
        return format;
    }

    public byte[] getRawBytes() {
        return rawBytes;
    }

    public Map<ResultMetadataKey, Object> getResultMetadata() {
        return resultMetadata;
    }

    public PointF2[] getResultPoints() {
        return resultPoints;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }

}
