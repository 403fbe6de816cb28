package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class SaturatingMath {

    /**
     * Instances of this class do not make sense.
     */
    private SaturatingMath() {
        throw new IllegalStateException("No instances!");
    }

    /**
     * @param l value to be added to, updated atomically.
     * @param r value that should be added to {@code l}.
     *
     * @return the previous value of {@code l}, or {@link Long#MAX_VALUE} if it was already saturated.
     *
     * @see #saturatedSum(long, long) for the same sum without altering an existing value.
     */
    public static long addSaturated(final AtomicLong l, final long r) {
        long lOld;
        do {
            lOld = l.get();
            if (lOld == Long.MAX_VALUE) return Long.MAX_VALUE;
        } while (!l.compareAndSet(lOld, saturatedSum(lOld, r)));
        return lOld;
    }

    public static long saturatedSum(final long l, final long r) {
        final long lrSum = l + r;
        //Two positive values resulted in negative sum => saturated.
        if (lrSum < 0) return Long.MAX_VALUE;
        return lrSum;
    }
}
