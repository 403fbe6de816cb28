/*
 * String-keyed store contract: get may return null, and remove reports whether it succeeded.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface KeyValueStore<T> {

    @Nullable
    T get(String key);

    void put(String key, T value);

    boolean remove(String key);
}
