/*
 * Glide target whose size is fixed at construction and handed to the size callback at once, with
 * no view measurement.
 */
package unnamed;

import androidx.annotation.NonNull;

@Deprecated
public abstract class SizedResourceTarget <Z> extends BaseTarget<Z> {
    @Override
    public final void getSize(@NonNull IntPairListener cb) {

        // The no-argument constructor stores Integer.MIN_VALUE, which is Glide's
        // Target.SIZE_ORIGINAL, so it passes this check and requests the original size.
        int width = overrideWidth;
        int height = overrideHeight;
        // A zero or negative size other than SIZE_ORIGINAL fails here; for example (0, 100) throws
        // before the callback runs.
        if (!com.bumptech.glide.util.Util.isValidDimensions(width, height)) {
            throw new IllegalArgumentException(
                    "Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
                            + " width: "
                            + width
                            + " and height: "
                            + height
                            + ", either provide dimensions in the constructor or call override()");
        }
        cb.onPairChanged(width, height);
    }

    @Override
    public void removeSizeCallback(@NonNull IntPairListener cb) {
        // Do nothing, we never retain a reference to the callback.
    }

    private final int overrideWidth;
    private final int overrideHeight;

    public SizedResourceTarget() {
        this(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    public SizedResourceTarget(int width, int height) {
        this.overrideWidth = width;
        this.overrideHeight = height;
    }

}
