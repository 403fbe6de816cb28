/*
 * Wraps one private-mode SharedPreferences file named at construction, and exposes the file, its
 * editors and a commit step.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesStore implements SharedPreferencesWrapper {
    private final SharedPreferences prefs;

    public PreferencesStore(Context context, String prefsName) {
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null");
        }
        this.prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    @Override
    public boolean commitChanges(SharedPreferences.Editor edit) {
        // apply() writes asynchronously and reports no outcome, so true is returned whatever the
        // disk write later does.
        edit.apply();
        return true;
    }

    @Override
    public SharedPreferences.Editor edit() {
        return this.prefs.edit();
    }

    @Override
    public SharedPreferences get() {
        return this.prefs;
    }
}
