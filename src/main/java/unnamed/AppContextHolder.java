/*
 * Keeps one Android Context in a public static field that setContext overwrites and any caller can
 * read.
 */
package unnamed;

import android.content.Context;

public final class AppContextHolder {

    public static Context context;

    public static void initialize() {
    }

    public static void setContext(Context context) {
        AppContextHolder.context = context;
    }

    public static void releaseContext() {
    }

    public static void clearListeners() {
    }
}
