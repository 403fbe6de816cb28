/*
 * Caches one value that is computed on demand. get calls the ResultProvider when the value is null
 * or isExpired reports true, and set and clear replace or drop the value and then call the
 * subclass hooks. A threadSafe flag, fixed at construction and true for the one-argument
 * constructor, chooses between locked and unlocked variants of each operation. Because null counts
 * as empty, a provider that returns null is called again on every get.
 */
package unnamed;

public abstract class LazyCachedValue<T> implements SingleItemHolder<T> {

    protected T value;
    private ResultProvider<T> calculator;
    private boolean threadSafe;

    public LazyCachedValue(ResultProvider<T> calculator) {
        this(true, calculator);
    }

    @Override
    public final T get() {
        if (threadSafe) {
            return getSafe();
        } else {
            return getUnsafe();
        }
    }

    @Override
    public final void set(T value) {
        if (threadSafe) {
            setSafe(value);
        } else {
            setUnsafe(value);
        }
    }

    @Override
    public void clear() {
        if (threadSafe) {
            clearSafe();
        } else {
            clearUnsafe();
        }
    }

    private void clearUnsafe() {
        value = null;
        onCleared();
    }

    private void clearSafe() {
        synchronized (this) {
            value = null;
            onCleared();
        }
    }

    private T getUnsafe() {
        // The recomputation and the onValueChanged hook run together, so the hook sees the new
        // value.
        if (value == null || isExpired()) {
            value = calculator.call();
            onValueChanged();
        }
        return value;
    }

    // Double-checked recalculation under the instance lock.
    private T getSafe() {
        T tmp = value;
        // This first check runs without the lock, so reading a fresh value costs no
        // synchronization.
        if (tmp == null || isExpired()) {
            synchronized (this) {
                // The value is re-read under the lock so that a thread which waited behind another
                // does not compute it a second time.
                tmp = value;
                if (tmp == null || isExpired()) {
                    tmp = value = calculator.call();
                    onValueChanged();
                }
            }
        }
        // The local copy is returned, so a clear on another thread after the check cannot make
        // this call return null.
        return tmp;
    }

    private void setUnsafe(T value) {
        this.value = value;
        onValueChanged();
    }


    private void setSafe(T value) {
        synchronized (this) {
            this.value = value;
            onValueChanged();
        }
    }


    /** Whether the held value must be computed again on the next get. */
    public abstract boolean isExpired();

    @Override
    public boolean isEmpty() {
        return value == null;
    }

    protected abstract void onCleared();

    protected abstract void onValueChanged();

    public LazyCachedValue(boolean threadSafe, ResultProvider<T> calculator) {
        this.threadSafe = threadSafe;
        this.calculator = calculator;
        // The fields are assigned before this check, but the throw still keeps a null provider
        // from producing a usable instance.
        if (calculator == null) {
            throw new IllegalArgumentException("calcTargetFunc is null!");
        }
    }
}
