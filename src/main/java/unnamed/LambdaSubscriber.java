/*
 * Holds the current Subscription in its own AtomicReference slot, alongside callbacks for items,
 * errors, completion and subscription. cancel and dispose both run SubscriptionHelper.cancel on
 * that slot. request forwards demand to whatever subscription is stored.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Extends AtomicReference so the subscriber itself is the atomic holder of its Subscription.
 */
public final class LambdaSubscriber<T> extends AtomicReference<Subscription>
        implements TypedDataSource<T>, Subscription, Disposable {

    private static final long serialVersionUID = -7251123623727029452L;

    final ThrowingConsumer<? super T> onNext;
    final ThrowingConsumer<? super Throwable> onError;
    final Action onComplete;
    final ThrowingConsumer<? super Subscription> onSubscribe;

    public LambdaSubscriber(
            ThrowingConsumer<? super T> onNext,
            ThrowingConsumer<? super Throwable> onError,
            Action onComplete,
            ThrowingConsumer<? super Subscription> onSubscribe) {
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onSubscribe = onSubscribe;
    }


    @Override
    public void cancel() {
        SubscriptionHelper.cancel(this);
    }

    @Override
    public void dispose() {
        cancel();
    }

    /**
     * get() must already hold a subscription when this is called.
     */
    @Override
    public void request(long n) {
        get().request(n);
    }
}
