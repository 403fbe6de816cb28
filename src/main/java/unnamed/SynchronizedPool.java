/*
 * Serializes acquire and release of the inherited ObjectPool3 on one private lock, so several
 * threads can share one pool.
 */
package unnamed;

import androidx.annotation.NonNull;

/**
 * Synchronized pool of objects.
 *
 * @param <T> The pooled type.
 */
public class SynchronizedPool<T> extends ObjectPool3<T> {

    /**
     * Private, so code outside this class cannot hold it and block the pool.
     */
    private final Object lock = new Object();

    public SynchronizedPool(int maxPoolSize, @NonNull ResultProvider<T> resultProvider) {
        super(maxPoolSize, resultProvider);
    }

    @Override
    @NonNull
    public T acquire() {
        synchronized (lock) {
            return super.acquire();
        }
    }

    @Override
    public boolean release(@NonNull T instance) {
        synchronized (lock) {
            return super.release(instance);
        }
    }

}
