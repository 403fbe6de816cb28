package unnamed;

/**
 * Tweak of {@link LazyCachedValue}, adding {@link #timeoutMillis} to lazy value
 *
 * @param <T> Type of value
 */
public class TimeoutPolicy<T> extends LazyCachedValue<T> {
    /**
     * Stays -1 until the first value change. It is ignored while the timeout is -1.
     */
    private long deadlineMillis = -1;
    private int timeoutMillis = 5000;

    public TimeoutPolicy(ResultProvider<T> provider) {
        super(provider);
        // A timeout of -1 means values never expire. Every constructor overwrites the 5000
        // default.
        this.setTimeout(-1);
    }

    public TimeoutPolicy(int timeout, ResultProvider<T> provider) {
        super(provider);
        this.setTimeout(timeout);
    }

    /**
     * @see LazyCachedValue#LazyCachedValue(boolean, ResultProvider)
     */
    public TimeoutPolicy(int timeout, boolean isThreadSafe, ResultProvider<T> provider) {
        super(isThreadSafe, provider);
        this.setTimeout(timeout);
    }


    private void setTimeout(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    protected void onValueChanged() {
        if (timeoutMillis == -1) {
            return;
        }
        // For example, a 5000 ms timeout set at time t gives a deadline of t+5000. The value
        // counts as expired only once the clock is strictly past that.
        this.deadlineMillis = System.currentTimeMillis() + timeoutMillis;
    }

    /**
     * Returns whether the timeout has passed; never when the timeout is -1.
     */
    @Override
    public boolean isExpired() {
        if (this.timeoutMillis == -1) {
            return false;
        }

        return System.currentTimeMillis() > this.deadlineMillis;
    }

    @Override
    protected void onCleared() {
        if (timeoutMillis == -1) {
            return;
        }
        // A deadline of 0 is always behind the current clock, so a cleared value reports expired.
        this.deadlineMillis = 0;
    }
}
