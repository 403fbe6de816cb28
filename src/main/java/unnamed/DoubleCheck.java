/*
 * Wraps a provider so that its value is computed at most once and then shared, using
 * double-checked locking on volatile fields. asDoubleCheck and ensureSingleton skip wrapping a
 * provider that already memoizes. On first use, get calls the delegate under the lock, stores the
 * result and drops the delegate.
 */
package unnamed;

public final class DoubleCheck<T> implements Provider2<T>, ValueProvider6<T> {

    private static final Object UNINITIALIZED = new Object();

    private volatile Provider2<T> delegate;
    private volatile Object instance = UNINITIALIZED;

    private DoubleCheck(Provider2<T> provider) {
        this.delegate = provider;
    }

    @SuppressWarnings("unchecked")
    public static <P extends Provider2<T>, T> ValueProvider6<T> asDoubleCheck(P delegate) {
        if (delegate instanceof ValueProvider6) {
            return (ValueProvider6<T>) delegate;
        }

        return new DoubleCheck<>(Preconditions.checkNotNull(delegate));
    }

    @SuppressWarnings("unchecked")
    public static <P extends Provider2<T>, T> Provider2<T> ensureSingleton(P delegate) {
        Preconditions.checkNotNull(delegate);

        if (delegate instanceof DoubleCheck) {
            return delegate;
        }

        return new DoubleCheck<>(delegate);
    }

    public static Object checkRecursiveResult(Object currentResult, Object newResult) {
        // A reentrant get from inside delegate.get() may already have stored a value, so a
        // different object here means the dependency graph is circular.
        boolean isInitialized = currentResult != UNINITIALIZED && !(currentResult instanceof MemoizedSentinel);
        if (isInitialized && currentResult != newResult) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning "
                            + "different results: "
                            + currentResult
                            + " & "
                            + newResult
                            + ". This is likely due to a circular dependency.");
        }

        return newResult;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = delegate.get();
                    instance = checkRecursiveResult(this.instance, result);
                    // The delegate is cleared after the value is stored, and later calls never
                    // reach it because instance no longer holds the sentinel.
                    delegate = null;
                }
            }
        }
        return (T) result;
    }
}
