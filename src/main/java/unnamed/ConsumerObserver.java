package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A {@link ResultObserver} holding consumer callbacks.
 *
 * @param <T> the value type to consume
 */
public final class ConsumerObserver<T> extends AtomicReference<Disposable>
        implements ResultObserver<T>, Disposable {
    /**
     * The inherited AtomicReference holds the Disposable and makes the class serializable, hence
     * the fixed id.
     */
    private static final long serialVersionUID = -7012088219455310787L;

    final ThrowingConsumer<? super T> onSuccess;

    final ThrowingConsumer<? super Throwable> onError;

    /**
     * Construct a ConsumerObserver wrapping the provided callbacks.
     *
     * @param onSuccess callback to accept a successful result value.
     * @param onError   callback to accept a failure
     */
    public ConsumerObserver(ThrowingConsumer<? super T> onSuccess,
                            ThrowingConsumer<? super Throwable> onError) {
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public void dispose() {
        // Acts on the Disposable held in this reference through DisposableUtils.
        DisposableUtils.dispose(this);
    }
}
