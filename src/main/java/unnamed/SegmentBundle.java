/*
 * Immutable pair of a ZXing BitMatrix and a list of point arrays. Both references are stored and
 * returned as given, so whoever holds the list can still change it.
 */
package unnamed;

import com.google.zxing.common.BitMatrix;

import java.util.List;

public final class SegmentBundle {

    private final BitMatrix metadata;
    private final List<PointF2[]> segments;

    public SegmentBundle(BitMatrix metadata, List<PointF2[]> segments) {
        this.metadata = metadata;
        this.segments = segments;
    }

    public BitMatrix getMetadata() {
        return metadata;
    }

    public List<PointF2[]> getSegments() {
        return segments;
    }
}
