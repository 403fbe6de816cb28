package unnamed;

/**
 * A {@link Provider} implementation which offers scoping behaviours. The delegate {@link Provider}
 * will be asked for an object the first time {@link #get()} is called. The resulting value will be
 * cached internally and future calls to {@link #get()} will return the cached value.
 */
public final class ScopedProvider<T> implements Provider2<T>, ValueProvider6<T> {
  /**
   * Sentinel for not yet computed, so a delegate that returns null still has that null cached.
   */
  private static final Object UNINITIALIZED = new Object();

  private volatile Provider2<T> delegate;
  private volatile Object instance = UNINITIALIZED;

  private ScopedProvider(Provider2<T> delegate) {
    this.delegate = delegate;
  }

  /**
   * Anything already Lazy comes back as is, so caches are not stacked.
   */
  public static <P extends Provider2<T>, T> ValueProvider6<T> lazy(P delegate) {
    if (delegate instanceof ValueProvider6) {
      return (ValueProvider6<T>) delegate;
    }
    return new ScopedProvider<>(Preconditions4.checkNonNull(delegate));
  }

  @SuppressWarnings("unchecked")
  public static <P extends Provider2<T>, T> Provider2<T> provider(P delegate) {
    Preconditions4.checkNonNull(delegate);

    if (delegate instanceof ScopedProvider) {
      return (Provider2<T>) delegate;
    }

    return new ScopedProvider<>(delegate);
  }

  /**
   * A recursive get() on the same thread may already have stored a value. The same object is
   * accepted; a different one throws.
   */
  private static Object checkNotRecursive(Object existingInstance, Object factoryInstance) {
    boolean isCircularDependency = existingInstance != UNINITIALIZED;
    if (isCircularDependency && existingInstance != factoryInstance) {
      throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
          + existingInstance + " & " + factoryInstance + ". This is likely due to a circular dependency.");
    }
    return factoryInstance;
  }

  @SuppressWarnings("unchecked")
  @Override public T get() {
    // Double-checked locking: once a value is cached, the volatile read skips the lock.
    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized(this) {
        result = instance;
        if (result == UNINITIALIZED) {
          Provider2<T> localDelegate = delegate;
          result = localDelegate.get();
          // the cached instance is read after get() so that a recursive call is detected
          instance = checkNotRecursive(instance, result);
          // After the first value, the delegate is dropped and never called again.
          delegate = null;
        }
      }
    }
    return (T) result;
  }
}
