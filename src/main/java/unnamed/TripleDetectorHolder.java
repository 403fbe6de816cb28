/*
 * Holds three ZXing QR finder patterns, taken in array order from the first three slots of an
 * array.
 */
package unnamed;

public final class TripleDetectorHolder {
    
    private final com.google.zxing.qrcode.detector.FinderPattern first;
    private final com.google.zxing.qrcode.detector.FinderPattern second;
    private final com.google.zxing.qrcode.detector.FinderPattern third;
    
    /**
     * The array needs at least three entries or indexing throws ArrayIndexOutOfBoundsException;
     * extra entries are ignored and null entries are stored as given.
     */
    public TripleDetectorHolder(com.google.zxing.qrcode.detector.FinderPattern[] detectors) {
        first = detectors[0];
        second = detectors[1];
        third = detectors[2];
    }
    
    public com.google.zxing.qrcode.detector.FinderPattern getFirst() {
        return first;
    }
    
    public com.google.zxing.qrcode.detector.FinderPattern getSecond() {
        return second;
    }
    
    public com.google.zxing.qrcode.detector.FinderPattern getThird() {
        return third;
    }
}
