/*
 * Returns the value a map holds for a key, creating it with a loader and storing it when absent.
 */
package com.netease.android.extension.ext;

import android.os.Build;

import java.util.Map;
import java.util.function.Function;

import unnamed.Checks;
import unnamed.Converter5;

public final class MapCacheHelper {

    public static <K, V> V getOrCompute(Map<K, V> map, K key, final Converter5<? super K, ? extends V> loader) {
        // From API 24 the work goes to Map.computeIfAbsent; older versions use an explicit get,
        // then put.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return map.computeIfAbsent(key, new Function<K, V>() {
                @Override
                public V apply(K k) {
                    return loader.convert(k);
                }
            });
        }
        Checks.checkNotNull(loader);
        V v = map.get(key);
        if (v == null) {
            v = loader.convert(key);
            // A null from the loader is returned but not stored, so the next call runs the loader
            // again.
            if (v != null) {
                map.put(key, v);
            }
        }
        return v;
    }
}
