/*
 * Keeps only the application context derived from the given context, next to a string-keyed object
 * map.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ContextObjectStore {
    private Context appContext;
    private final Map<String, Object> objects = new HashMap<>();

    public ContextObjectStore(Context context) {
        this.appContext = context.getApplicationContext();
    }
}
