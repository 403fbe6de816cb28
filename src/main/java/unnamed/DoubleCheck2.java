package unnamed;

/**
 * Caches the first value from a delegate using double-checked locking. The lock is taken only
 * while no value is stored.
 */
public final class DoubleCheck2<T> implements ValueProvider8, ValueProvider6 {
  private static final Object UNINITIALIZED = new Object();

  /**
   * The sentinel tells "not computed" apart from a null result, so a null from the provider is
   * cached too.
   */
  private volatile Object instance = UNINITIALIZED;
  private volatile ValueProvider8<T> provider;

  private DoubleCheck2(ValueProvider8<T> provider) {
    this.provider = provider;
  }

  @SuppressWarnings("unchecked") // cast only happens when result comes from the provider
  @Override
  public T get() {
    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          result = provider.get();
          // the provider may have stored a value through a recursive call
          Object currentInstance = instance;
          // A recursive call may already have stored a value. A sentinel placeholder may be
          // replaced; any other different value is a circular dependency.
          if (currentInstance != UNINITIALIZED && !(currentInstance instanceof MemoizedSentinel)
              && currentInstance != result) {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning different results: "
                    + currentInstance + " & " + result
                    + ". This is likely due to a circular dependency.");
          }
          instance = result;
          /* Null out the reference to the provider. We are never going to need it again, so we can
           * make it eligible for GC. */
          provider = null;
        }
      }
    }
    return (T) result;
  }

  /**
   * Returns a {@link ValueProvider8} that caches the value from the given delegate provider.
   */
  public static <P extends ValueProvider8<T>, T> ValueProvider8<T> provider(P delegate) {
    Preconditions.checkNotNull(delegate);
    // A delegate that already caches is returned as is rather than wrapped again.
    return delegate instanceof DoubleCheck2 ? delegate : new DoubleCheck2<T>(delegate);
  }

  /**
   * Returns a {@link ValueProvider6} that caches the value from the given delegate provider.
   */
  public static <P extends ValueProvider8<T>, T> ValueProvider6<T> lazy(P provider) {
    // Providers that are already ValueProvider6 are returned unchanged. Any other provider gets
    // its own new cache on each call.
    if (provider instanceof ValueProvider6) {
      @SuppressWarnings("unchecked")
      ValueProvider6<T> lazy = (ValueProvider6<T>) provider;
      return lazy;
    }
    Preconditions.checkNotNull(provider);
    return new DoubleCheck2<T>(provider);
  }
}
