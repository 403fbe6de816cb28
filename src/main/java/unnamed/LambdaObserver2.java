/*
 * Holds next, error and complete callbacks in package-visible final fields. Through its
 * AtomicReference base it also holds the current Disposable, and dispose passes this reference to
 * DisposableHelper.dispose.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class LambdaObserver2<T> extends AtomicReference<Disposable> implements TypeMarker<T>, Disposable {
    private static final long serialVersionUID = -6076952298809384986L;
    final ThrowingConsumer<? super T> onNext;
    final ThrowingConsumer<? super Throwable> onError;
    final Action onComplete;

    public LambdaObserver2(ThrowingConsumer<? super T> onNext, ThrowingConsumer<? super Throwable> onError,
                           Action onComplete) {
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }
}
