/*
 * Observer that holds callbacks for items, errors, completion and subscription. It is also the
 * atomic slot for a disposable, and dispose passes that slot to DisposableHelper.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class LambdaObserver<T> extends AtomicReference<Disposable> implements Observer<T>, Disposable {

    private static final long serialVersionUID = -7251123623727029452L;
    final ThrowingConsumer<? super T> onNext;
    final ThrowingConsumer<? super Throwable> onError;
    final Action onComplete;
    final ThrowingConsumer<? super Disposable> onSubscribe;

    public LambdaObserver(ThrowingConsumer<? super T> onNext, ThrowingConsumer<? super Throwable> onError, Action onComplete, ThrowingConsumer<? super Disposable> onSubscribe) {
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onSubscribe = onSubscribe;
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

}
