/*
 * Fixed-capacity stack of reusable objects. acquire pops the most recently released instance, or
 * asks the factory for a new one when the pool is empty. release pushes an instance back unless it
 * is already pooled or the pool is full, and returns whether it was kept.
 */
package unnamed;

import androidx.annotation.NonNull;

/**
 * @param <T> object type
 */
public class ObjectPool3<T> {

    private final Object[] mPool;

    @NonNull
    private ResultProvider<T> mFactory;

    public ObjectPool3(int maxPoolSize, @NonNull ResultProvider<T> factory) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        mPool = new Object[maxPoolSize];
        mFactory = factory;
    }

    private int mSize;

    /**
     * Compares by identity, and the scan is linear in the pooled count.
     */
    private boolean contains(@NonNull T obj) {
        for (int i = 0; i < mSize; i++) {
            if (mPool[i] == obj) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取一个对象
     *
     * @return object
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public T acquire() {
        final int lastPooledIndex = mSize - 1;
        if (mSize > 0) {
            final Object instance = mPool[lastPooledIndex];
            // Nulling the slot drops the pool's reference to the object it hands out.
            mPool[lastPooledIndex] = null;
            mSize--;
            return (T) instance;
        }
        return mFactory.call();
    }

    /**
     * 释放一个对象
     *
     * @param obj instance
     * @return 是否加入池子成功
     */
    @SuppressWarnings("UnusedReturnValue")
    public boolean release(@NonNull T obj) {
        // Example: with capacity 2 and two objects pooled, a third release returns false and the
        // object stays with the caller.
        if (contains(obj)) {
            return false;
        }
        int index = mSize;
        if (index < mPool.length) {
            mPool[index] = obj;
            mSize++;
            return true;
        }
        return false;
    }
}
