/*
 * Process-wide cache holding one instance per interface class. getInstance uses the given creator,
 * or Router.getNavigator() when it is null. getOrCreate stores the created object so later calls
 * with the same class return it and ignore the creator.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class SingletonPool {
    private static final Map<Class, Object> instances = new HashMap<>();
    public static <I, T extends I> T getInstance(Class<I> iclz, ViewModelCreator creator) throws Exception {
        // A null class yields null without touching the cache.
        if(iclz == null)
            return null;
        T t = (T) getOrCreate(iclz, creator == null ? Router.getNavigator() : creator);
        DebugFlags.e("[SingletonPool]   get instance of class = %s, result = %s", iclz, t);
        return t;
    }

    @NonNull
    private static Object getOrCreate(@NonNull Class iclz, @NonNull ViewModelCreator creator) throws Exception {
        // The first lookup runs without the lock; the second lookup inside the lock stops two
        // racing callers from both creating an instance.
        Object t = instances.get(iclz);
        if(t != null)
            return t;
        synchronized (instances) {
            t = instances.get(iclz);
            if (t == null) {
                DebugFlags.e("[SingletonPool] >>> create instance: %s", iclz);
                t = creator.create(iclz);
                // A null result is not cached, so the next call tries to create the instance
                // again.
                if(t != null)
                    instances.put(iclz, t);
            }
        }
        return t;
    }
}
