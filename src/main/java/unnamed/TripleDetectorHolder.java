package unnamed;

public final class TripleDetectorHolder {
    
    private final com.google.zxing.qrcode.detector.d first;
    private final com.google.zxing.qrcode.detector.d second;
    private final com.google.zxing.qrcode.detector.d third;
    
    /**
     * Only the first three entries are kept, in order; an array shorter than three throws
     * ArrayIndexOutOfBoundsException.
     */
    public TripleDetectorHolder(com.google.zxing.qrcode.detector.d[] detectors) {
        first = detectors[0];
        second = detectors[1];
        third = detectors[2];
    }
    
    public com.google.zxing.qrcode.detector.d getFirst() {
        return first;
    }
    
    public com.google.zxing.qrcode.detector.d getSecond() {
        return second;
    }
    
    public com.google.zxing.qrcode.detector.d getThird() {
        return third;
    }
}
