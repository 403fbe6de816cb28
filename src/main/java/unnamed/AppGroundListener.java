package unnamed;

import android.app.Activity;

/**
 * Hears when the app as a whole comes to the foreground or goes to the background, with the
 * activity that caused the change.
 */
public interface AppGroundListener {
    void onAppForeground(Activity activity);

    void onAppBackground(Activity activity);
}
