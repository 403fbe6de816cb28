/*
 * Stores Glide Option values keyed by Option and serves as a cache key. Equality and hash come
 * from the map, and updateDiskCacheKey feeds each entry into a MessageDigest. Reading an option
 * that was never set falls back to its default value.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

public final class OptionValues implements CacheKey2 {
    /**
     * CachedHashCodeArrayMap caches its hash code, so repeated hashCode calls on an unchanged map
     * avoid recomputing it.
     */
    private final ArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Entries go into the digest in the map's index order, each through its Option's own
        // update logic.
        for (int i = 0; i < values.size(); i++) {
            updateDigestEntry(values.keyAt(i), values.valueAt(i), messageDigest);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof OptionValues) {
            OptionValues  that = (OptionValues) o;
            return values.equals(that.values);
        }
        return false;
    }

    private static <T> void updateDigestEntry(@NonNull Option<T> key,
                                              @NonNull Object value,
                                              @NonNull MessageDigest md) {
        // The unchecked cast lets a wildcard-typed entry reach Option<T>.update; the signature of
        // put keeps each value's type matching its key.
        key.update((T) value, md);
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T get(@NonNull Option<T> option) {
        // An option never put returns its default value.
        return values.containsKey(option) ? (T) values.get(option) : option.getDefaultValue();
    }

    public void putAll(@NonNull OptionValues other) {
        // Entries from other overwrite any values stored here under the same Option.
        values.putAll((androidx.collection.SimpleArrayMap<Option<?>, Object>) other.values);
    }

    @NonNull
    public <T> OptionValues put(@NonNull Option<T> option, @NonNull T value) {
        // Replaces any earlier value for the same option and returns this for chaining.
        values.put(option, value);
        return this;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" +
                "values=" + values +
                '}';
    }
}
