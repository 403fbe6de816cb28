/*
 * Loads fonts from assets at "fonts/<name>" and caches them by name, with every lookup made under
 * one lock.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import androidx.collection.SimpleArrayMap;

public class TypefaceCache {

    private static final SimpleArrayMap<String, Typeface> cache = new SimpleArrayMap<>();

    public static Typeface getTypeface(Context context, String s) {
        synchronized (cache) {
            if (!cache.containsKey(s)) {
                try {
                    Typeface t = Typeface.createFromAsset(context.getAssets(), String.format("fonts/%s", s));
                    cache.put(s, t);
                } catch (RuntimeException e) {
                    return null;
                }
            }
            return cache.get(s);
        }
    }
}
