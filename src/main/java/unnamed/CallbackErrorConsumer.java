package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The AtomicReference holds the current Disposable, and dispose goes through DisposableSupport on
 * that reference.
 */
public final class CallbackErrorConsumer extends AtomicReference<Disposable> implements CompletionObserver, Disposable, ThrowingConsumer<Throwable> {

    private static final long serialVersionUID = -4361286194466301354L;

    final ThrowingConsumer<? super Throwable> onError;
    final Action onComplete;

    /**
     * Creates an {@code CallbackErrorConsumer} that handles errors with its own {@link #accept(Throwable)}.
     */
    public CallbackErrorConsumer(Action onComplete) {
        // onError points to this object, so errors reach accept.
        this.onError = this;
        this.onComplete = onComplete;
    }

    /**
     * Creates an {@code CallbackErrorConsumer}.
     *
     * @param onError the custom error handler
     * @param onComplete the custom completion handler
     */
    public CallbackErrorConsumer(ThrowingConsumer<? super Throwable> onError, Action onComplete
    ) {
        this.onError = onError;
        this.onComplete = onComplete;
    }

    @Override
    public void accept(Throwable throwable) {
        // The error is wrapped and sent to the global hook instead of being thrown to the caller.
        ReactiveHooks.onError(new UnhandledErrorException(throwable));
    }

    @Override
    public void dispose() {
        DisposableSupport.dispose(this);
    }
}
