/*
 * Maps keys to values, passing each key through UrlUtils2.lowerCase on both store and lookup.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;

public class KeyedCache<T> {

    private final HashMap<String, T> map;

    public KeyedCache() {
        this.map = new HashMap<>();
    }

    public T put(String key, T value) {
        // Empty keys and null values are not stored; null is returned, as for a first insert.
        if (TextUtils.isEmpty(key) || value == null) {
            return null;
        }

        return map.put(UrlUtils2.lowerCase(key), value);
    }

    public boolean containsKey(String key) {
        return map.containsKey(UrlUtils2.lowerCase(key));
    }

    public T get(String key) {
        return map.get(UrlUtils2.lowerCase(key));
    }
}
