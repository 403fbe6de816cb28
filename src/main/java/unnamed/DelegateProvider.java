package unnamed;

public final class DelegateProvider<T> implements ObjectProvider<T> {
  private ObjectProvider<T> delegate;

  /**
   * The delegate can be set only once, and a second call throws IllegalStateException. The cast
   * fails if provider is not a DelegateProvider.
   */
  public static <T> void setDelegate(ObjectProvider<T> provider, ObjectProvider<T> delegate) {
    com.google.android.play.core.internal.r.j(delegate);
    DelegateProvider<T> delegateProvider = (DelegateProvider<T>) provider;
    if (delegateProvider.delegate == null) {
      delegateProvider.delegate = delegate;
    } else {
      throw new IllegalStateException();
    }
  }

  @Override
  public final T get() {
    if (delegate != null) {
      return delegate.get();
    }
    throw new IllegalStateException();
  }
}
