package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Reaches the activity behind a wrapped context.
 */
public class ContextHelper {

    /**
     * The first Activity in the ContextWrapper chain; a context with none comes back as it is.
     */
    public static Context unwrap(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return context;
    }
}
