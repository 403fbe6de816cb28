/*
 * Forwards a() to a delegate that setDelegate installs exactly once; calling a() before a delegate
 * is set, or setting a second one, throws IllegalStateException.
 */
package unnamed;

public final class DelegateProvider<T> implements com.google.android.play.core.internal.co<T> {
  private com.google.android.play.core.internal.co<T> delegate;

  public static <T> void setDelegate(com.google.android.play.core.internal.co<T> provider, com.google.android.play.core.internal.co<T> delegate) {
    com.google.android.play.core.internal.br.i(delegate);
    // The cast throws ClassCastException unless provider really is a DelegateProvider.
    DelegateProvider<T> delegateProvider = (DelegateProvider<T>) provider;
    if (delegateProvider.delegate == null) {
      delegateProvider.delegate = delegate;
    } else {
      throw new IllegalStateException();
    }
  }

  @Override
  public final T a() {
    if (delegate != null) {
      return delegate.a();
    }
    throw new IllegalStateException();
  }
}
